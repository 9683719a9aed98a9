/*
 * Builds a level with a column of fluid blocks at x 0, z 0 from y 64 upward, each flowing (2, 0,
 * 0), stands a player entity in it, and checks through fluidInteraction() that a custom tag's
 * numbers come from ContentRegistriesImpl while water and lava do not.
 */
package net.fabricmc.fabric.impl.content.registry;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.Vec3;

class EntityFluidInteractionMixinTest {
	private static final TagKey<Fluid> OIL = new TagKey<>("mod:oil");

	/**
	 * heights[i] goes to y 64 + i, so (1, 0.75) fills block 64 and three quarters of block 65.
	 */
	private static Entity standingIn(TagKey<Fluid> tag, float... heights) {
		Level level = new Level();
		for (int i = 0; i < heights.length; i++) {
			level.setFluid(new BlockPos(0, 64 + i, 0), new FluidState(new Fluid(Set.of(tag)), heights[i], new Vec3(2, 0, 0)));
		}
		Entity entity = new Entity(EntityType.PLAYER, level);
		entity.setPos(0.5, 64, 0.5);
		return entity;
	}

	@Test
	void customTagIsAnsweredByTheRegistry() {
		Entity deep = standingIn(OIL, 1, 0.75f);
		deep.fluidInteraction().applyCurrentTo(OIL, deep, 0.014);
		// Surfaces 65 and 65.75 over feet at 64 give 1.75; the unit flow (1, 0, 0) times 0.014 is
		// the push.
		assertEquals(1.75, deep.fluidInteraction().getFluidHeight(OIL), 1e-6);
		assertTrue(deep.fluidInteraction().isInFluid(OIL));
		assertTrue(deep.fluidInteraction().isEyeInFluid(OIL));
		assertEquals(new Vec3(0.014, 0, 0), deep.getDeltaMovement());

		Entity edge = standingIn(OIL, 1, 1);
		// Moved to 1.2, the eye block is off the column, so the eye stays dry while the box still
		// reaches the fluid.
		edge.setPos(1.2, 64.2, 1.2);
		edge.fluidInteraction().applyCurrentTo(OIL, edge, 0.014);
		assertTrue(edge.fluidInteraction().isInFluid(OIL));
		assertFalse(edge.fluidInteraction().isEyeInFluid(OIL));
	}

	@Test
	void waterAndLavaKeepTheVanillaHandling() {
		for (TagKey<Fluid> tag : Set.of(FluidTags.WATER, FluidTags.LAVA)) {
			Entity entity = standingIn(tag, 1, 0.75f);
			entity.fluidInteraction().applyCurrentTo(tag, entity, 0.014);
			assertEquals(1.0, entity.fluidInteraction().getFluidHeight(tag), 1e-6);
			// A height of 1.0 and a push of 0.028 differ from the custom-tag numbers, and the
			// registry holds no contact for these tags.
			assertEquals(new Vec3(0.028, 0, 0), entity.getDeltaMovement());
			assertFalse(ContentRegistriesImpl.isInFluid(entity.fluidInteraction(), tag));
		}
	}

	@Test
	void customTagReadsNothingBeforeItsOwnUpdate() {
		Entity updated = standingIn(OIL, 1, 1);
		updated.fluidInteraction().applyCurrentTo(OIL, updated, 0.014);
		// This entity has its own interaction, so it reads the default record although an
		// identical setup was updated.
		Entity other = standingIn(OIL, 1, 1);
		assertEquals(0, other.fluidInteraction().getFluidHeight(OIL));
		assertFalse(other.fluidInteraction().isInFluid(OIL));
		assertFalse(other.fluidInteraction().isEyeInFluid(OIL));
	}
}
