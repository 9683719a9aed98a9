// Stands in for Minecraft's SubmitNodeCollector: records each item submitted, with its pose.
package net.minecraft.client.renderer;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.*;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
	public final List<Item> items = new ArrayList<>();

	public void submitItem(PoseStack poses, ItemStack stack, ItemDisplayContext context, int light) {
		items.add(new Item(new Matrix4f(poses.last())));
	}

	public record Item(Matrix4f pose) {
	}
}
