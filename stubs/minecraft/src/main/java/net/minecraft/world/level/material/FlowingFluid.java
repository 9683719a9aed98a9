// Stands in for Minecraft's FlowingFluid: a fluid with flowing states of a level from 1 to 8.
package net.minecraft.world.level.material;

import net.minecraft.world.phys.Vec3;

public abstract class FlowingFluid extends Fluid {
    public FluidState getFlowing(int level, boolean falling) {
        return new FluidState(this, level / 9f, Vec3.ZERO);
    }
}
