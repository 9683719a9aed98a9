// Stands in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
	/**
	 * Empty and keyless here, unlike Minecraft's bootstrapped, keyed registries.
	 */
	public static final Registry<Block> BLOCK = new Registry<>(null);
	public static final Registry<Fluid> FLUID = new Registry<>(null);
	public static final Registry<Item> ITEM = new Registry<>(null);
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(null);
}
