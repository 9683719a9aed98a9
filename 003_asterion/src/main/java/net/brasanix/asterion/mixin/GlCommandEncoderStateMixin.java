/*
 * Keeps the last-seen vanilla render state generation on each GL command encoder and compares it
 * with the current generation at the start of every trySetup. When it differs, the new generation
 * is stored and the shadowed lastProgram and lastPipeline caches are set to null.
 */
package net.brasanix.asterion.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.backend.opengl.GlProgram;

import net.brasanix.asterion.client.render.VanillaRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forgets the encoder's cached program and pipeline whenever the vanilla render
 * state generation changes, so the next setup binds them again.
 */
@Mixin(targets = "com.mojang.renderpearl.backend.opengl.GlCommandEncoder")
abstract class GlCommandEncoderStateMixin {
    @Shadow private GlProgram lastProgram;
    @Shadow private RenderPipeline lastPipeline;
    /**
     * Starts at 0, so a first setup that sees any non-zero generation clears the caches.
     */
    @Unique private long asterion$generation;

    @Inject(method = "trySetup", at = @At("HEAD"))
    private void asterion$restoreAfterRawPass(CallbackInfoReturnable<Boolean> callback) {
        long generation = VanillaRenderState.generation();
        // An unchanged generation keeps the caches, so the reset happens once per change instead
        // of on every setup.
        if (asterion$generation == generation) {
            return;
        }
        asterion$generation = generation;
        lastProgram = null;
        lastPipeline = null;
    }
}
