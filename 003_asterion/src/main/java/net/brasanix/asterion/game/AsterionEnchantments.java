/*
 * Ties the mod's four custom enchantments to enchantment registry keys and a per-kind level cap,
 * then reads or applies them on item stacks through the registry access of a living entity. Reads
 * tolerate absence: an empty stack or an enchantment missing from the registry gives level 0, and
 * a stored level above the cap is reported as the cap. Writes clamp the requested level into
 * 1..max and throw if the enchantment is not registered.
 */
package net.brasanix.asterion.game;

import java.util.Optional;

import net.brasanix.asterion.Asterion;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class AsterionEnchantments {
    private static boolean initialized;

    public enum Kind {
        SWIFTY_WATER("swifty_water", 3),
        MINOS_KILLER("minos_killer", 3),
        CELESTIAL_CURSE("celestial_curse", 2),
        DURABILITY_STEAL("durability_steal", 5);

        public final String path;
        /**
         * The cap is enforced both when reading a level and when enchanting, so neither direction
         * can exceed it.
         */
        public final int max;
        /**
         * Built once per constant from its path, so lookups and enchanting always use the same
         * key.
         */
        public final ResourceKey<Enchantment> key;
        private Enchantment legacy;

        Kind(String path, int max) {
            this.path = path;
            this.max = max;
            this.key = ResourceKey.create(Registries.ENCHANTMENT, Asterion.id(path));
        }
    }

    private AsterionEnchantments() {
    }

    public static void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    public static int level(ItemStack stack, Kind kind, LivingEntity owner) {
        if (stack.isEmpty()) {
            return 0;
        }

        // The enchantment is looked up in the owner's registries on every call, so a datapack that
        // omits it makes this return 0 instead of failing.
        Optional<Holder.Reference<Enchantment>> holder = owner.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(kind.key);
        // A stack that stores Minos Killer at level 7 reports min(3, 7) = 3, and a stack without
        // the component reads ItemEnchantments.EMPTY, which gives 0.
        return holder.isEmpty() ? 0 : Math.min(kind.max, stack.getOrDefault(
                DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY
        ).getLevel(holder.get()));
    }

    public static void enchant(ItemStack stack, Kind kind, int level, LivingEntity owner) {
        // Clamps into 1..max: a request of 0 becomes 1, and a request of 9 for Durability Steal
        // (max 5) becomes 5.
        level = Math.max(1, Math.min(kind.max, level));
        Holder.Reference<Enchantment> holder = owner.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(kind.key)
                .orElseThrow();
        stack.enchant(holder, level);
    }

    /** Swifty Water level of the boots the entity is wearing. */
    public static int swifty(LivingEntity entity) {
        // Reads the stack in the FEET slot, so an entity without boots gets 0 through the
        // empty-stack check in level.
        return level(entity.getItemBySlot(EquipmentSlot.FEET), Kind.SWIFTY_WATER, entity);
    }
}
