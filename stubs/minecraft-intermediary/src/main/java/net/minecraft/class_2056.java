// Stands in for Minecraft's item stack (intermediary class_2056).
package net.minecraft;

public record class_2056(String item) {
}
