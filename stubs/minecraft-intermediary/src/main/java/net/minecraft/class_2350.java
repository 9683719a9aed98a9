// Stands in for Minecraft's Direction (class_2350), the horizontal ones.
package net.minecraft;

public enum class_2350 {
	WEST(-1, 0), EAST(1, 0);

	final int dx;
	final int dz;

	class_2350(int dx, int dz) {
		this.dx = dx;
		this.dz = dz;
	}
}
