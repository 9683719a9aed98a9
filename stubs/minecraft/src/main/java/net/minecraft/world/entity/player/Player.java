// Stands in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private boolean creative;

	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public boolean isCreative() {
		return creative;
	}

	public void setCreative(boolean creative) {
		this.creative = creative;
	}

	/**
	 * Always false in this stub, so spectator checks never apply.
	 */
	public boolean isSpectator() {
		return false;
	}
}
