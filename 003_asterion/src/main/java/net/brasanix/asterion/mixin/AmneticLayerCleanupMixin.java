/*
 * Injects at the very start of the Amnetic layer system's dispose and sets the global
 * LayerRedirect to null, so the redirect is already cleared before any of dispose's own body runs.
 */
package net.brasanix.asterion.mixin;

import com.meekdev.amnetic.client.pipeline.internal.LayerRedirect;
import com.meekdev.amnetic.client.pipeline.internal.LayerSystem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LayerSystem.class, remap = false)
public abstract class AmneticLayerCleanupMixin {
    @Inject(method = "dispose", at = @At("HEAD"))
    private void asterion$releaseLayerTargets(CallbackInfo callback) {
        // Clear the layer redirect before the layer system is disposed.
        LayerRedirect.set(null);
    }
}
