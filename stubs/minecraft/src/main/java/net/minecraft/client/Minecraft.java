// Stands in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer player;
	public final GameRenderer gameRenderer = new GameRenderer(this);
	/**
	 * Fixed at 854 by 480; Minecraft's matches the window size.
	 */
	private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public RenderTarget getMainRenderTarget() {
		return mainRenderTarget;
	}
}
