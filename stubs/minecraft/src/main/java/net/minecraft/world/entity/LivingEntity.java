// Stands in for Minecraft's LivingEntity; a server hit fires Fabric API's after-damage event.
package net.minecraft.world.entity;

import java.util.*;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health = 20;
	private InteractionHand usedHand;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	/**
	 * Takes the full amount with no armor, invulnerability or hurt cooldown, and passes that same
	 * amount as both dealt and taken with blocked false; the game reduces damage before firing the
	 * event.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!isAlive()) {
			return false;
		}
		health = Math.max(0, health - amount);
		ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, amount, false);
		return true;
	}

	public void tick() {
		super.tick();
	}

	public float getHealth() {
		return health;
	}

	public boolean isAlive() {
		return health > 0;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	/**
	 * Does nothing in this stub; the game plays the break sound and particles.
	 */
	public void onEquippedItemBroken(ItemStack stack, EquipmentSlot slot) {
	}

	/**
	 * Records only the hand, even for an empty stack, and use never stops; the game refuses an
	 * empty or already-used stack and counts use ticks.
	 */
	public void startUsingItem(InteractionHand hand) {
		usedHand = hand;
	}

	public boolean isUsingItem() {
		return usedHand != null;
	}

	public ItemStack getUseItem() {
		return isUsingItem() ? getItemInHand(usedHand) : ItemStack.EMPTY;
	}

	public InteractionHand getUsedItemHand() {
		return usedHand;
	}

	/**
	 * Fixed at RIGHT here; a game player's main arm follows its settings.
	 */
	public HumanoidArm getMainArm() {
		return HumanoidArm.RIGHT;
	}
}
