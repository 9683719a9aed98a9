// Stands in for Minecraft's RenderTarget.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.opengl.GlStateManager;
import com.mojang.renderpearl.api.textures.GpuTexture;

public class RenderTarget {
	public final int width;
	public final int height;
	public final int frameBufferId = GlStateManager.glGenFramebuffers();
	private final GpuTexture depthTexture = new GpuTexture();

	public RenderTarget(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public GpuTexture getDepthTexture() {
		return depthTexture;
	}
}
