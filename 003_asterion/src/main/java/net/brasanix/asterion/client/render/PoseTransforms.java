/*
 * Multiplies a quaternion rotation onto the current top of a pose stack, in place.
 */
package net.brasanix.asterion.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

public final class PoseTransforms {
    private PoseTransforms() {
    }

    public static void apply(PoseStack poses, Quaternionf rotation) {
        poses.mulPose(rotation);
    }
}
