/*
 * Copies the main render target's colour after the world is drawn, and its depth before the hands
 * are drawn, into two framebuffers of its own. Copies happen only while WitnessCaptureFence is
 * open. The ids are generated in beginFrame, which must run before either copy. Each copy captures
 * the current framebuffer bindings and restores them afterwards, so the frame keeps rendering to
 * whatever was bound.
 */
package net.brasanix.asterion.client;

import com.mojang.blaze3d.opengl.GlConst;
import com.mojang.blaze3d.opengl.GlStateManager;
import com.mojang.blaze3d.pipeline.RenderTarget;

import net.brasanix.asterion.effect.WitnessCaptureFence;
import net.brasanix.asterion.port.client.AmneticFramebufferState;
import net.minecraft.client.Minecraft;

/**
 * Keeps the world's colour and depth in framebuffers of its own.
 */
public final class RenderResiduePass {
    private static int colour;
    private static int depth;

    private RenderResiduePass() {
    }

    public static void beginFrame() {
        // Zero means not yet generated, since 0 names the default framebuffer in OpenGL and
        // glGenFramebuffers never returns it.
        if (colour == 0) {
            colour = GlStateManager.glGenFramebuffers();
            depth = GlStateManager.glGenFramebuffers();
        }
    }

    public static void finishWorld() {
        copy(colour, GlConst.GL_COLOR_BUFFER_BIT);
    }

    public static void beforeHands() {
        copy(depth, GlConst.GL_DEPTH_BUFFER_BIT);
    }

    private static void copy(int target, int mask) {
        if (!WitnessCaptureFence.isOpen()) {
            return;
        }
        RenderTarget main = Minecraft.getInstance().getMainRenderTarget();
        AmneticFramebufferState bound = AmneticFramebufferState.capture();
        GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, main.frameBufferId);
        GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, target);
        // Both rectangles cover the full main target size, so nothing is scaled; depth blits
        // require GL_NEAREST.
        GlStateManager._glBlitFrameBuffer(0, 0, main.width, main.height, 0, 0, main.width, main.height, mask, GlConst.GL_NEAREST);
        bound.restore();
    }
}
