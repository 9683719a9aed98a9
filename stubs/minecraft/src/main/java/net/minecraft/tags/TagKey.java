// Stands in for Minecraft's TagKey.
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
