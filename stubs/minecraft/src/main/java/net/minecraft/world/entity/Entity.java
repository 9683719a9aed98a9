// Stands in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
	private static int nextId;
	public int tickCount;
	private final int id = ++nextId;
	private final EntityType<?> type;
	private final Level level;
	private final EntityFluidInteraction fluidInteraction = new EntityFluidInteraction();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public float getBbWidth() {
		return type.width();
	}

	public float getBbHeight() {
		return type.height();
	}

	public RegistryAccess registryAccess() {
		return level.registryAccess();
	}

	/**
	 * Only counts ticks, where Minecraft's Entity.tick also runs baseTick, which handles fire,
	 * fluids and more.
	 */
	public void tick() {
		tickCount++;
	}

	public Level level() {
		return level;
	}

	public EntityFluidInteraction fluidInteraction() {
		return fluidInteraction;
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z()));
	}

	public AABB getBoundingBox() {
		double half = type.width() / 2;
		return new AABB(position.x() - half, position.y(), position.z() - half,
				position.x() + half, position.y() + type.height(), position.z() + half);
	}

	public double getEyeY() {
		return position.y() + type.height() * 0.85;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}
}
