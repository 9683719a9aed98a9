// Stands in for Minecraft's Level: a map of positions to fluid states.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FluidState;

public class Level {
    private final Map<BlockPos, FluidState> fluids = new HashMap<>();

    public FluidState getFluidState(BlockPos pos) {
        return fluids.getOrDefault(pos, FluidState.EMPTY);
    }

    public void setFluid(BlockPos pos, FluidState state) {
        fluids.put(pos, state);
    }
}
