// Stands in for Minecraft's data component type (class_9331).
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_9331<T>(Codec<T> codec) {
}
