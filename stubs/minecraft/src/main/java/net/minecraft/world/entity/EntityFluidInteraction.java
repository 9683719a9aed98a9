// Stands in for Minecraft's EntityFluidInteraction: water and lava, at the feet and eyes.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class EntityFluidInteraction {
	private final Map<TagKey<Fluid>, Double> heights = new HashMap<>();
	private final Map<TagKey<Fluid>, Boolean> eyesIn = new HashMap<>();

	public void applyCurrentTo(TagKey<Fluid> fluid, Entity entity, double scale) {
		if (fluid != FluidTags.WATER && fluid != FluidTags.LAVA) {
			return;
		}
		BlockPos feet = entity.blockPosition();
		BlockPos eyes = new BlockPos(feet.x(), (int) Math.floor(entity.getEyeY()), feet.z());
		double height = Math.max(0, surface(entity.level(), feet, fluid) - entity.getBoundingBox().minY);
		heights.put(fluid, height);
		eyesIn.put(fluid, entity.getEyeY() < surface(entity.level(), eyes, fluid));
		if (height > 0) {
			entity.setDeltaMovement(entity.getDeltaMovement().add(entity.level().getFluidState(feet).flow().scale(scale)));
		}
	}

	private static double surface(Level level, BlockPos pos, TagKey<Fluid> fluid) {
		return level.getFluidState(pos).is(fluid) ? pos.getY() + level.getFluidState(pos).height() : Double.NEGATIVE_INFINITY;
	}

	public double getFluidHeight(TagKey<Fluid> fluid) {
		return heights.getOrDefault(fluid, 0.0);
	}

	public boolean isInFluid(TagKey<Fluid> fluid) {
		return getFluidHeight(fluid) > 0;
	}

	public boolean isEyeInFluid(TagKey<Fluid> fluid) {
		return eyesIn.getOrDefault(fluid, false);
	}
}
