// Stands in for Minecraft's GameRenderer: level, depth clear, then hands.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.opengl.*;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class GameRenderer {
	public final FirstPersonHandsAndItemsRenderer handsRenderer = new FirstPersonHandsAndItemsRenderer();
	public final SubmitNodeCollector collector = new SubmitNodeCollector();
	private final Minecraft minecraft;

	public GameRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void render() {
		renderLevel();
		RenderSystem.getDevice().createCommandEncoder().clearDepthTexture(minecraft.getMainRenderTarget().getDepthTexture(), 1.0);
		if (minecraft.player != null) {
			handsRenderer.submitHandsWithItems(new PoseStack(), collector, minecraft.player, 0xF000F0);
		}
	}

	/**
	 * Only binds the main framebuffer; Minecraft's draws the whole level here.
	 */
	public void renderLevel() {
		GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, minecraft.getMainRenderTarget().frameBufferId);
	}
}
