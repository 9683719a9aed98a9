// Stands in for Minecraft's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Concrete and a direct LivingEntity subclass here; Minecraft's Monster is abstract and extends
 * PathfinderMob.
 */
public class Monster extends LivingEntity {
	public Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}
}
