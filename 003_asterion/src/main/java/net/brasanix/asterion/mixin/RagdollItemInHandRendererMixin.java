package net.brasanix.asterion.mixin;

import net.brasanix.asterion.client.cinematic.CrucibleCamera;
import net.brasanix.asterion.client.cinematic.studio.CutsceneStudio;
import net.brasanix.asterion.client.ragdoll.DismembermentEngine;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips submitting the first-person hands and held items while the cinematic
 * camera or a cutscene is active, or while the local player is tumbling as a
 * ragdoll.
 */
@Mixin(FirstPersonHandsAndItemsRenderer.class)
abstract class RagdollItemInHandRendererMixin {
    @Inject(method = "submitHandsWithItems", at = @At("HEAD"), cancellable = true)
    private void asterion$hideHands(CallbackInfo ci) {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player, hands render normally.
        if (player == null) {
            return;
        }
        // Any one of the three conditions is enough to hide the hands.
        if (CrucibleCamera.active()
                || CutsceneStudio.active()
                || DismembermentEngine.INSTANCE.isPlayerTumbling(player.getId())) {
            // Cancelled at HEAD, so none of the method runs and no hands or items are submitted
            // this frame.
            ci.cancel();
        }
    }
}
