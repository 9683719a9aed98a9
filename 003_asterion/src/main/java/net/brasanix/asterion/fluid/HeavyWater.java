/*
 * One shared flowing-fluid instance, FLUID, with its bucket item BUCKET created alongside; the
 * only override makes a pickup play the vanilla bucket-fill sound.
 */
package net.brasanix.asterion.fluid;

import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.FlowingFluid;

public final class HeavyWater extends FlowingFluid {
    public static final HeavyWater FLUID = new HeavyWater();
    public static final Item BUCKET = new Item(new Item.Properties());

    private HeavyWater() {
    }

    @Override
    public Optional<SoundEvent> getPickupSound() {
        return Optional.of(SoundEvents.BUCKET_FILL);
    }
}
