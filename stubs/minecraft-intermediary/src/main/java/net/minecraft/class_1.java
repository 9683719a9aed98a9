// Stands in for Minecraft's chat text formatting (intermediary class_1).
package net.minecraft;

public enum class_1 {
	WHITE,
	LIGHT_PURPLE
}
