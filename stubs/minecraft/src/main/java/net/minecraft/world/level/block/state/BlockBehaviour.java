// Stands in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
	protected FluidState getFluidState(BlockState state) {
		return FluidState.EMPTY;
	}

	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	/**
	 * Always false in this stub; the game's default depends on the path type and the collision
	 * shape.
	 */
	protected boolean isPathfindable(BlockState state, PathComputationType type) {
		return false;
	}

	public static class Properties {
		public static Properties of() {
			return new Properties();
		}
	}
}
