// Stands in for Minecraft's item rarity id (intermediary class_1605).
package net.minecraft;

public record class_1605(String id) {
}
