// Stands in for Minecraft's block state (intermediary class_1372).
package net.minecraft;

public record class_1372(String block, float hardness) {
}
