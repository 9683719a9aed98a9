// Stands in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.world.item.enchantment.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	private int damage;

	public ItemStack(Item item) {
		this.item = item;
	}

	/**
	 * Empty only when the item is null; the stub has no stack count, unlike the game, where a
	 * count of zero also empties a stack.
	 */
	public boolean isEmpty() {
		return item == null;
	}

	public boolean is(Item item) {
		return this.item == item;
	}

	@SuppressWarnings("unchecked")
	public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
		return (T) components.getOrDefault(type, defaultValue);
	}

	public void enchant(Holder<Enchantment> enchantment, int level) {
		components.put(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).with(enchantment, level));
	}

	public boolean isDamageableItem() {
		return !isEmpty() && item.maxDamage > 0;
	}

	public int getDamageValue() {
		return damage;
	}

	/**
	 * Stores any value as given; the game clamps the damage to between 0 and the max damage.
	 */
	public void setDamageValue(int damage) {
		this.damage = damage;
	}

	public int getMaxDamage() {
		return isEmpty() ? 0 : item.maxDamage;
	}
}
