/*
 * Holds the draw and read framebuffer bindings that capture reads back from GL, and rebinds them
 * in that order with restore, which also bumps the VanillaRenderState counter.
 */
package net.brasanix.asterion.port.client;

import com.mojang.blaze3d.opengl.GlConst;
import com.mojang.blaze3d.opengl.GlStateManager;

import net.brasanix.asterion.client.render.VanillaRenderState;

public record AmneticFramebufferState(int draw, int read) {
    public static AmneticFramebufferState capture() {
        return new AmneticFramebufferState(
                GlStateManager._getInteger(GlConst.GL_DRAW_FRAMEBUFFER_BINDING),
                GlStateManager._getInteger(GlConst.GL_READ_FRAMEBUFFER_BINDING)
        );
    }

    public void restore() {
        GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, draw);
        GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, read);
        // After this bump the encoder test expects trySetup to issue its program again, even
        // though the bindings themselves did not change.
        VanillaRenderState.bump();
    }
}
