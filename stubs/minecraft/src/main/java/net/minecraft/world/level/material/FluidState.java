// Stands in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record FluidState(Fluid type, float height, Vec3 flow) {
	public static final FluidState EMPTY = new FluidState(new Fluid(), 0, Vec3.ZERO);

	public boolean is(TagKey<Fluid> tag) {
		return type.is(tag);
	}

	/**
	 * Ignores the level and pos, so fluid of the same kind above never raises this to full height
	 * as it does in the game.
	 */
	public float getHeight(Level level, BlockPos pos) {
		return height;
	}

	public Vec3 getFlow(Level level, BlockPos pos) {
		return flow;
	}
}
