// Stands in for Minecraft's ChestType (class_2745).
package net.minecraft;

public enum class_2745 {
	field_12569, LEFT, RIGHT
}
