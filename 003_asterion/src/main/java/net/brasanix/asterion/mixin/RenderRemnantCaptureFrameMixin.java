/*
 * Hooks GameRenderer.render to bracket each frame for the capture fence and the residue pass. The
 * fence opens its world frame and then the residue pass begins its frame at the start of render.
 * The residue world pass finishes when renderLevel returns, the residue pass's before-hands step
 * runs just before render clears a depth texture, and the fence closes the world frame when render
 * returns.
 */
package net.brasanix.asterion.mixin;

import net.brasanix.asterion.client.RenderResiduePass;
import net.brasanix.asterion.effect.WitnessCaptureFence;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
abstract class RenderRemnantCaptureFrameMixin {
    /**
     * The fence is opened before the residue frame begins, so both start from the same frame
     * boundary.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void asterion$beginCaptureFrame(CallbackInfo ci) {
        WitnessCaptureFence.beginWorldFrame();
        RenderResiduePass.beginFrame();
    }

    @Inject(method = "renderLevel", at = @At("RETURN"))
    private void asterion$finishResidueSurface(CallbackInfo ci) {
        RenderResiduePass.finishWorld();
    }

    /**
     * With no ordinal given, the injection runs before every clearDepthTexture call inside render,
     * while that depth texture still holds its contents.
     */
    @Inject(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/renderpearl/api/commands/CommandEncoder;"
                            + "clearDepthTexture"
                            + "(Lcom/mojang/renderpearl/api/textures/GpuTexture;D)V"
            )
    )
    private void asterion$preserveWorldOcclusion(CallbackInfo ci) {
        RenderResiduePass.beforeHands();
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void asterion$finishCleanCaptureFrame(CallbackInfo ci) {
        // Runs at render's return, after the world, hands and anything else drawn in render, so
        // the fence's world frame spans the whole render call.
        WitnessCaptureFence.afterWorldFrame();
    }
}
