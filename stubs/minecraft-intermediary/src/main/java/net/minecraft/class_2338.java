// Stands in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	/**
	 * Keeps y, where Minecraft also adds the direction's vertical offset.
	 */
	public class_2338 method_10093(class_2350 direction) {
		return new class_2338(x + direction.dx, y, z + direction.dz);
	}
}
