// Stands in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
	public static VoxelShape empty() {
		return new VoxelShape(true);
	}

	public static VoxelShape block() {
		return new VoxelShape(false);
	}
}
