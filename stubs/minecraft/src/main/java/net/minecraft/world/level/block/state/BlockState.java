// Stands in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block block, Map<IntegerProperty, Integer> values) {
	/**
	 * An unknown property gives null here, unlike the game, which throws.
	 */
	public Integer getValue(IntegerProperty property) {
		return values.get(property);
	}

	/**
	 * An unknown property is simply added here, whereas the game throws.
	 */
	public BlockState setValue(IntegerProperty property, int value) {
		Map<IntegerProperty, Integer> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	public FluidState getFluidState() {
		return block.getFluidState(this);
	}

	public RenderShape getRenderShape() {
		return block.getRenderShape(this);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos) {
		return block.getShape(this, level, pos, CollisionContext.empty());
	}
}
