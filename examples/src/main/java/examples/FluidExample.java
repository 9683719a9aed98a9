/*
 * For a custom oil tag and then the water tag, builds a fresh level with a row of three fluid
 * blocks of amount 1 at y 64 under a row of amount 0.75 at y 65, all flowing along +z. It places a
 * player at 0.5, 64, 0.5, applies the current once and prints the height, the in-fluid and
 * eyes-in-fluid flags and the motion.
 */
package examples;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.Vec3;

public class FluidExample {
	public static void main(String[] args) {
		for (TagKey<Fluid> tag : List.of(new TagKey<Fluid>("example:oil"), FluidTags.WATER)) {
			Level level = new Level();
			for (int x = -1; x <= 1; x++) {
				level.setFluid(new BlockPos(x, 64, 0), new FluidState(new Fluid(Set.of(tag)), 1, new Vec3(0, 0, 1)));
				level.setFluid(new BlockPos(x, 65, 0), new FluidState(new Fluid(Set.of(tag)), 0.75f, new Vec3(0, 0, 1)));
			}
			Entity entity = new Entity(EntityType.PLAYER, level);
			entity.setPos(0.5, 64, 0.5);
			entity.fluidInteraction().applyCurrentTo(tag, entity, 0.014);
			System.out.println(tag.location() + ": height " + entity.fluidInteraction().getFluidHeight(tag)
					+ ", in fluid " + entity.fluidInteraction().isInFluid(tag)
					+ ", eyes in fluid " + entity.fluidInteraction().isEyeInFluid(tag)
					+ ", motion " + entity.getDeltaMovement());
		}
	}
}
