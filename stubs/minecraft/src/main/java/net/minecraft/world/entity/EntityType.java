// Stands in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(float width, float height) {
	public static final EntityType<Player> PLAYER = new EntityType<>(0.6f, 1.8f);
}
