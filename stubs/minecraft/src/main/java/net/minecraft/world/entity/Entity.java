// Stands in for Minecraft's Entity: a box of 0.6 by 1.8 at a position in a level, with its motion.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final EntityFluidInteraction fluidInteraction = new EntityFluidInteraction();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;

    public Entity(Level level) {
        this.level = level;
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
        return new AABB(position.x() - 0.3, position.y(), position.z() - 0.3,
                position.x() + 0.3, position.y() + 1.8, position.z() + 0.3);
    }

    public double getEyeY() {
        return position.y() + 1.62;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }
}
