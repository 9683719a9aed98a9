// Stands in for Minecraft's FlowingFluid.
package net.minecraft.world.level.material;

import net.minecraft.world.phys.Vec3;

public abstract class FlowingFluid extends Fluid {
	/**
	 * Flow is always zero here.
	 */
	public FluidState getFlowing(int level, boolean falling) {
		return new FluidState(this, level / 9f, Vec3.ZERO);
	}
}
