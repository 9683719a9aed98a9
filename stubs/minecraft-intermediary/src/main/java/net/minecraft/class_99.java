// Stands in for Minecraft's player (intermediary class_99).
package net.minecraft;

public record class_99(String name) {
}
