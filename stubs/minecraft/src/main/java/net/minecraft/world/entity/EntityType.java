// Stands in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
	public static final EntityType<Player> PLAYER = new EntityType<>(0.6f, 1.8f);

	/**
	 * With this constructor the factory is null, so create on PLAYER throws here, whereas the
	 * game's create gives null for players.
	 */
	public EntityType(float width, float height) {
		this(null, width, height);
	}

	public T create(Level level) {
		return factory.apply(this, level);
	}
}
