package net.fabricmc.fabric.api.content.registry.v1;

import net.minecraft.class_1372;
import net.minecraft.class_1963;
import net.minecraft.class_99;

/**
 * Decides whether a player can harvest a block.
 */
@FunctionalInterface
public interface PlayerBlockHarvestListener {
	/**
	 * Could be used to check whether player can harvest some block.
	 * @param player - player who is harvesting the block.
	 * @param blockState - block state of the harvested block.
	 * @param world - world where harvesting happens.
	 * @return true if player is allowed to harvest block.
	 */
	boolean canHarvest(class_99 player, class_1372 blockState, class_1963 world);
}
