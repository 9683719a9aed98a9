// Stands in for Amnetic's G-buffer: bind returns the previous framebuffer, or -1 when it fails.
package com.meekdev.amnetic.client.gbuffer.internal;

import com.mojang.blaze3d.opengl.*;

public class GBufferTargets {
	private final int framebuffer;

	public GBufferTargets(int framebuffer) {
		this.framebuffer = framebuffer;
	}

	public int bind() {
		int previous = GlStateManager._getInteger(GlConst.GL_DRAW_FRAMEBUFFER_BINDING);
		GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, framebuffer);
		return framebuffer > 0 ? previous : -1;
	}

	public void restore(int previous) {
		if (previous >= 0) {
			GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, previous);
		}
	}
}
