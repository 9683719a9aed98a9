// Stands in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Matrix4f());
	}

	public void pushPose() {
		poses.push(new Matrix4f(poses.peek()));
	}

	public void popPose() {
		poses.pop();
	}

	public void translate(double x, double y, double z) {
		poses.peek().translate((float) x, (float) y, (float) z);
	}

	public void mulPose(Quaternionf rotation) {
		poses.peek().rotate(rotation);
	}

	/**
	 * Minecraft's returns a Pose wrapping this matrix and a normal matrix.
	 */
	public Matrix4f last() {
		return poses.peek();
	}
}
