package examples;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/**
 * 005_fluid: an entity in a pool of a custom fluid flowing south, answered by the registry
 * through the mixin, then in water, answered by vanilla.
 */
public class FluidExample {
	public static void main(String[] args) {
		for (TagKey<Fluid> tag : List.of(new TagKey<Fluid>("example:oil"), FluidTags.WATER)) {
			Level level = new Level();
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					level.setFluid(new BlockPos(x, 64, z), new FluidState(new Fluid(Set.of(tag)), 1, new Vec3(0, 0, 1)));
					level.setFluid(new BlockPos(x, 65, z), new FluidState(new Fluid(Set.of(tag)), 0.75f, new Vec3(0, 0, 1)));
				}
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
