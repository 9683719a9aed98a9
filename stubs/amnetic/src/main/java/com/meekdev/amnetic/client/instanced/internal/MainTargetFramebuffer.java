// Stands in for Amnetic's main target binding.
package com.meekdev.amnetic.client.instanced.internal;

import com.mojang.blaze3d.opengl.*;

import net.minecraft.client.Minecraft;

public final class MainTargetFramebuffer {
	public static int bind() {
		int previous = GlStateManager._getInteger(GlConst.GL_DRAW_FRAMEBUFFER_BINDING);
		GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, Minecraft.getInstance().getMainRenderTarget().frameBufferId);
		return previous;
	}

	public static void restore(int previous) {
		if (previous >= 0) {
			GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, previous);
		}
	}
}
