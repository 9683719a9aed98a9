// Stands in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

	public int getLevel(Holder<Enchantment> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
		Map<Holder<Enchantment>, Integer> copy = new HashMap<>(levels);
		copy.put(enchantment, level);
		return new ItemEnchantments(copy);
	}
}
