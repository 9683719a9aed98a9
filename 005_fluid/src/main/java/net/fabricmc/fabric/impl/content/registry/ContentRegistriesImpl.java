/*
 * applyCurrentTo scans every block the entity's box overlaps, keeps only fluid of the given tag
 * whose surface reaches the box bottom, pushes the entity along the summed flow, and stores
 * height, contact and eye contact per interaction and tag. The three getters read that record
 * under the same lock, so they report the latest update for that pair, and zero or false before
 * any.
 */
package net.fabricmc.fabric.impl.content.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityFluidInteraction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Fluid tags other than water and lava: the getters read what the last update kept.
 */
public final class ContentRegistriesImpl {
	/**
	 * Returned when nothing was stored: height 0, not in fluid, eye not in fluid.
	 */
	private static final Contact NONE = new Contact(0, false, false);
	/**
	 * Weak keys let an interaction's entry go once nothing else holds the interaction; the inner
	 * map keeps one record per tag.
	 */
	private static final Map<EntityFluidInteraction, Map<TagKey<Fluid>, Contact>> CONTACTS = new WeakHashMap<>();

	private record Contact(double height, boolean in, boolean eyeIn) {
	}

	private ContentRegistriesImpl() {
	}

	public static void applyCurrentTo(EntityFluidInteraction interaction, TagKey<Fluid> fluid, Entity entity, double scale) {
		AABB box = entity.getBoundingBox();
		Level level = entity.level();
		// The block at the entity's column and the floor of its eye height, the only block checked
		// for eye contact.
		BlockPos eyes = entity.blockPosition().atY((int) Math.floor(entity.getEyeY()));
		double height = 0;
		boolean in = false;
		boolean eyeIn = false;
		Vec3 flow = Vec3.ZERO;

		// Floor to ceiling with an exclusive bound covers each overlapped block: a box from 0.2 to
		// 0.8 visits x 0 only, and one ending exactly on 2.0 stops before block 2.
		for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
			for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
				for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
					BlockPos pos = new BlockPos(x, y, z);
					FluidState state = level.getFluidState(pos);
					double surface = y + state.getHeight(level, pos);

					// A surface exactly at the box bottom still counts; fluid below it or of
					// another tag is ignored.
					if (!state.is(fluid) || surface < box.minY) {
						continue;
					}

					in = true;
					// Depth is measured up from the box bottom: surfaces 65 and 65.75 over feet at
					// 64 give 1.75.
					height = Math.max(height, surface - box.minY);
					// The eye must be strictly below the surface of its own block.
					eyeIn |= pos.equals(eyes) && entity.getEyeY() < surface;
					// Two flows of (2, 0, 0) sum to (4, 0, 0), which normalises to (1, 0, 0)
					// before scaling.
					flow = flow.add(state.getFlow(level, pos));
				}
			}
		}

		// The summed flow is normalised, so the push does not grow with the number of blocks touched.
		entity.setDeltaMovement(entity.getDeltaMovement().add(flow.normalize().scale(scale)));

		synchronized (CONTACTS) {
			// put replaces any earlier record for this tag, so only the latest call is kept.
			CONTACTS.computeIfAbsent(interaction, key -> new HashMap<>()).put(fluid, new Contact(height, in, eyeIn));
		}
	}

	public static double getFluidHeight(EntityFluidInteraction interaction, TagKey<Fluid> fluid) {
		return contact(interaction, fluid).height();
	}

	public static boolean isInFluid(EntityFluidInteraction interaction, TagKey<Fluid> fluid) {
		return contact(interaction, fluid).in();
	}

	public static boolean isEyeInFluid(EntityFluidInteraction interaction, TagKey<Fluid> fluid) {
		return contact(interaction, fluid).eyeIn();
	}

	private static Contact contact(EntityFluidInteraction interaction, TagKey<Fluid> fluid) {
		synchronized (CONTACTS) {
			// An unknown interaction falls to an empty map and then to NONE.
			return CONTACTS.getOrDefault(interaction, Map.of()).getOrDefault(fluid, NONE);
		}
	}
}
