/*
 * Applies three enchantment effects: extra melee damage from Minos Killer, durability stealing
 * from Durability Steal armor when a melee hit lands, and slow wear from Celestial Curse armor.
 * Each hook first narrows the situation to direct melee by a living attacker, to the server side
 * and to live entities, then takes its numbers from EnchantmentBalance. Item damage always changes
 * through damageExactly, so a stack that reaches its maximum damage is broken and cleared from its
 * slot. minosBonus returns an amount for the caller to add, afterDamage receives the damage taken
 * and whether it was blocked, and tickArmor expects to be called each entity tick.
 */
package net.brasanix.asterion.game;

import net.brasanix.asterion.entity.MinotaurEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentGameplay {
    /**
     * Head-to-feet order, which is also the fallback search order when choosing a donor slot.
     */
    private static final EquipmentSlot[] ARMOR = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    private EnchantmentGameplay() {
    }

    /**
     * Returns the attacker only for player or mob attack damage whose causing entity is living and
     * is also the direct entity, so projectiles and other indirect hits yield null.
     */
    private static LivingEntity meleeAttacker(DamageSource source) {
        return !source.is(DamageTypes.PLAYER_ATTACK) && !source.is(DamageTypes.MOB_ATTACK)
                || !(source.getEntity() instanceof LivingEntity entity)
                || source.getDirectEntity() != entity
                ? null
                : entity;
    }

    public static float minosBonus(LivingEntity victim, DamageSource source, float damage) {
        LivingEntity attacker = meleeAttacker(source);
        // Non-positive, NaN or infinite damage earns no bonus, so the balance formula never sees
        // them.
        if (attacker == null || damage <= 0 || !Float.isFinite(damage)) {
            return 0;
        }
        int level = AsterionEnchantments.level(
                attacker.getMainHandItem(), AsterionEnchantments.Kind.MINOS_KILLER, attacker
        );
        // The bonus uses the victim's bounding-box width and height and whether it is a Minotaur,
        // plus the enchantment level on the attacker's main-hand item.
        return EnchantmentBalance.minosBonus(
                level, victim.getBbWidth(), victim.getBbHeight(), victim instanceof MinotaurEntity
        );
    }

    public static void afterDamage(
            LivingEntity victim, DamageSource source, float damageTaken, boolean blocked
    ) {
        LivingEntity attacker = meleeAttacker(source);
        // Self-hits, blocked hits, hits that dealt no damage, client-side calls and dead attackers
        // steal nothing.
        if (attacker == null || attacker == victim || blocked || damageTaken <= 0
                || !(victim.level() instanceof ServerLevel) || !attacker.isAlive()) {
            return;
        }

        for (EquipmentSlot slot : ARMOR) {
            ItemStack worn = attacker.getItemBySlot(slot);
            // Only worn pieces that can take damage and already have some can be repaired, so
            // undamaged armor is skipped before any enchantment lookup.
            if (!worn.isDamageableItem() || worn.getDamageValue() <= 0) {
                continue;
            }
            int level = AsterionEnchantments.level(
                    worn, AsterionEnchantments.Kind.DURABILITY_STEAL, attacker
            );
            if (level <= 0) {
                continue;
            }
            EquipmentSlot donorSlot = donorSlot(victim, slot);
            if (donorSlot == null) {
                continue;
            }
            ItemStack donor = victim.getItemBySlot(donorSlot);
            // The amount depends on the level, how much the worn piece can be repaired and how
            // much durability the donor has left (max damage minus current damage).
            int transfer = EnchantmentBalance.stolenDurability(
                    level, worn.getDamageValue(), donor.getMaxDamage() - donor.getDamageValue()
            );
            if (transfer == 0) {
                continue;
            }
            // The donor is damaged before the attacker's piece is repaired; the donor may break
            // and its slot is cleared.
            damageExactly(victim, donorSlot, transfer);
            worn.setDamageValue(worn.getDamageValue() - transfer);
        }
    }

    /**
     * Prefers the victim's piece in the same slot as the attacker's stealing piece, then the first
     * damageable, unbroken piece from head to feet, and returns null if there is none; for
     * example, stealing boots facing a victim with only a helmet take from HEAD.
     */
    private static EquipmentSlot donorSlot(LivingEntity victim, EquipmentSlot preferred) {
        ItemStack matching = victim.getItemBySlot(preferred);
        if (matching.isDamageableItem() && matching.getDamageValue() < matching.getMaxDamage()) {
            return preferred;
        }
        for (EquipmentSlot slot : ARMOR) {
            ItemStack stack = victim.getItemBySlot(slot);
            if (stack.isDamageableItem() && stack.getDamageValue() < stack.getMaxDamage()) {
                return slot;
            }
        }
        return null;
    }

    public static void tickArmor(LivingEntity entity) {
        // Runs at most once every 100 ticks, only on the server, only for living entities, and
        // never for creative or spectator players.
        if (!(entity.level() instanceof ServerLevel) || !entity.isAlive()
                || entity.tickCount % 100 != 0
                || (entity instanceof Player player && (player.isCreative() || player.isSpectator()))) {
            return;
        }

        for (EquipmentSlot slot : ARMOR) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (!stack.isDamageableItem()) {
                continue;
            }
            int level = AsterionEnchantments.level(
                    stack, AsterionEnchantments.Kind.CELESTIAL_CURSE, entity
            );
            // Both checks must pass, so wear lands on ticks that are multiples of 100 and of the
            // interval; an interval of 300 would cost one point every 300 ticks.
            if (level > 0 && entity.tickCount % EnchantmentBalance.curseInterval(level) == 0) {
                damageExactly(entity, slot, 1);
            }
        }
    }

    /**
     * Sets the damage value directly instead of using the stack's usual damage path, so exactly
     * the given amount is applied.
     */
    private static void damageExactly(LivingEntity entity, EquipmentSlot slot, int amount) {
        ItemStack stack = entity.getItemBySlot(slot);
        int damage = stack.getDamageValue() + amount;
        // With max damage 100, current damage 98 and amount 2, the total 100 is not below the max,
        // so the item breaks instead of being set.
        if (damage < stack.getMaxDamage()) {
            stack.setDamageValue(damage);
            return;
        }
        // Runs the entity's equipped-item-broken handling before the slot is emptied, because the
        // stack is still in the slot at that point.
        entity.onEquippedItemBroken(stack, slot);
        entity.setItemSlot(slot, ItemStack.EMPTY);
    }
}
