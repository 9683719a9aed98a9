// Stands in for Minecraft's first-person hands renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class FirstPersonHandsAndItemsRenderer {
	/**
	 * Skips empty hands and applies no transforms, unlike Minecraft, which draws bare arms and
	 * animates each item.
	 */
	public void submitHandsWithItems(PoseStack poses, SubmitNodeCollector collector, LocalPlayer player, int light) {
		for (InteractionHand hand : InteractionHand.values()) {
			HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.getMainArm() : player.getMainArm().getOpposite();
			if (!player.getItemInHand(hand).isEmpty()) {
				renderItem(player, player.getItemInHand(hand), arm == HumanoidArm.LEFT
						? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, poses, collector, light);
			}
		}
	}

	public void renderItem(LivingEntity user, ItemStack stack, ItemDisplayContext context, PoseStack poses,
			SubmitNodeCollector collector, int light) {
		collector.submitItem(poses, stack, context, light);
	}
}
