// Stands in for the renderer's CommandEncoder.
package com.mojang.renderpearl.api.commands;

import com.mojang.renderpearl.api.textures.GpuTexture;

public interface CommandEncoder {
	void clearDepthTexture(GpuTexture texture, double depth);
}
