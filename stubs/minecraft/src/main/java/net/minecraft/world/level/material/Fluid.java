// Stands in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import java.util.*;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;

public class Fluid {
	private final Set<TagKey<Fluid>> tags;

	public Fluid() {
		this(Set.of());
	}

	/**
	 * Tags are fixed here at construction, not taken from the tag registry.
	 */
	public Fluid(Set<TagKey<Fluid>> tags) {
		this.tags = tags;
	}

	public Optional<SoundEvent> getPickupSound() {
		return Optional.empty();
	}

	public boolean is(TagKey<Fluid> tag) {
		return tags.contains(tag);
	}
}
