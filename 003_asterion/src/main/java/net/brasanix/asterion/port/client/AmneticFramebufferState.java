package net.brasanix.asterion.port.client;

import com.mojang.blaze3d.opengl.GlConst;
import com.mojang.blaze3d.opengl.GlStateManager;

import net.brasanix.asterion.client.render.VanillaRenderState;

/**
 * The draw and read framebuffers bound when it was captured.
 */
public record AmneticFramebufferState(int draw, int read) {
    public static AmneticFramebufferState capture() {
        return new AmneticFramebufferState(
                GlStateManager._getInteger(GlConst.GL_DRAW_FRAMEBUFFER_BINDING),
                GlStateManager._getInteger(GlConst.GL_READ_FRAMEBUFFER_BINDING)
        );
    }

    // A raw GL pass, so it bumps the vanilla render state.
    public void restore() {
        GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, draw);
        GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, read);
        VanillaRenderState.bump();
    }
}
