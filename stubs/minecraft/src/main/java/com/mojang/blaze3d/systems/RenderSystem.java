// Stands in for Minecraft's RenderSystem.
package com.mojang.blaze3d.systems;

import com.mojang.renderpearl.api.GpuDevice;

public final class RenderSystem {
	/**
	 * Preset here, whereas Minecraft's has no device before initRenderer.
	 */
	private static GpuDevice device = new GpuDevice("OpenGL");

	public static void initRenderer(GpuDevice device) {
		RenderSystem.device = device;
	}

	public static GpuDevice getDevice() {
		return device;
	}
}
