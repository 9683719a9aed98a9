// Stands in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StateDefinition<O, S> {
	private final S any;

	public StateDefinition(S any) {
		this.any = any;
	}

	public S any() {
		return any;
	}

	public static class Builder<O, S> {
		public final Map<IntegerProperty, Integer> values = new HashMap<>();

		/**
		 * Adding a property twice just overwrites it here; Minecraft's builder rejects a repeated
		 * property name.
		 */
		public Builder<O, S> add(IntegerProperty... properties) {
			for (IntegerProperty property : properties) {
				values.put(property, property.min());
			}
			return this;
		}
	}
}
