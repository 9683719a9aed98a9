// Stands in for the renderer's GlCommandEncoder.
package com.mojang.renderpearl.backend.opengl;

import com.mojang.blaze3d.opengl.GlStateManager;
import com.mojang.renderpearl.api.commands.CommandEncoder;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.textures.GpuTexture;

public class GlCommandEncoder implements CommandEncoder {
	private GlProgram lastProgram;
	private RenderPipeline lastPipeline;

	public boolean trySetup(RenderPipeline pipeline, GlProgram program) {
		if (program != lastProgram) {
			GlStateManager._glUseProgram(program.programId());
			lastProgram = program;
		}
		lastPipeline = pipeline;
		return true;
	}

	/**
	 * Empty here; Minecraft's clears the texture to the given depth.
	 */
	public void clearDepthTexture(GpuTexture texture, double depth) {
	}
}
