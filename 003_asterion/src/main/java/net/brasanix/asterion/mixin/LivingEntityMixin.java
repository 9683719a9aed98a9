/*
 * Both hooks cast the entity to LivingEntity and hand it to EnchantmentGameplay; the damage hook
 * changes only the amount argument and returns the wrapped method's result unchanged.
 */
package net.brasanix.asterion.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.brasanix.asterion.game.EnchantmentGameplay;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the Minos Killer bonus to server hits and runs the Celestial Curse at the end of each tick.
 */
@Mixin(LivingEntity.class)
abstract class LivingEntityMixin {
    /**
     * WrapMethod surrounds the whole of hurtServer, so the bonus is worked out from the unchanged
     * amount before any vanilla damage logic runs.
     */
    @WrapMethod(method = "hurtServer")
    private boolean asterion$minosKiller(
            ServerLevel level, DamageSource source, float amount, Operation<Boolean> original
    ) {
        // The cast through Object is needed because the mixin class does not extend LivingEntity
        // at compile time.
        LivingEntity victim = (LivingEntity) (Object) this;
        return original.call(level, source, amount + EnchantmentGameplay.minosBonus(victim, source, amount));
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void asterion$tickArmor(CallbackInfo ci) {
        EnchantmentGameplay.tickArmor((LivingEntity) (Object) this);
    }
}
