// Stands in for Minecraft's VoxelShape: here only whether it is empty.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
