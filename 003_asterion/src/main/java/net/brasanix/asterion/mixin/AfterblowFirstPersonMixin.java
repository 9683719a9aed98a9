/*
 * Wraps the first-person item renderer so that only the Afterblow stack in the hand that is using
 * it gets drawn with an extra offset and roll. Every other call reaches the original method with
 * its arguments unchanged. The pose stack is pushed before the adjustment and popped in a finally
 * block, so the transform can't leak into later draws even if rendering throws.
 */
package net.brasanix.asterion.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.client.render.PoseTransforms;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

/**
 * While Afterblow is being used, shifts and tilts it into a guard pose in the
 * first-person hand that is using it.
 */
@Mixin(FirstPersonHandsAndItemsRenderer.class)
public abstract class AfterblowFirstPersonMixin {
    @WrapMethod(method = "renderItem")
    private void asterion$guard(
            LivingEntity user, ItemStack stack, ItemDisplayContext context, PoseStack poses,
            SubmitNodeCollector collector, int light, Operation<Void> original
    ) {
        // The original is called unchanged unless this stack is Afterblow, the user is using an
        // Afterblow, and the context is one of the two first-person hands.
        if (!stack.is(Asterion.AFTERBLOW) || !user.isUsingItem()
                || !user.getUseItem().is(Asterion.AFTERBLOW)
                || context != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                && context != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            original.call(
                    user, stack, context, poses, collector, light
            );
            return;
        }

        // Finds the physical arm of the hand in use: the main hand maps to the main arm and the
        // off hand to the opposite arm, so a left-handed player using the off hand guards on the
        // right.
        boolean leftGuard = (user.getUsedItemHand() == InteractionHand.MAIN_HAND
                ? user.getMainArm()
                : user.getMainArm().getOpposite()) == HumanoidArm.LEFT;
        // When Afterblow is held in both hands, the stack drawn for the arm that is not in use
        // passes through without the guard pose.
        if (leftGuard != (context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND)) {
            original.call(
                    user, stack, context, poses, collector, light
            );
            return;
        }

        // The sign mirrors the pose, so the right hand shifts -0.22 on x and rolls +65 degrees
        // while the left hand shifts +0.22 and rolls -65 degrees.
        int sign = leftGuard ? -1 : 1;
        poses.pushPose();
        try {
            poses.translate(-sign * 0.22, 0.06, -0.15);
            PoseTransforms.apply(poses, Axis.ZP.rotationDegrees(sign * 65));
            original.call(
                    user, stack, context, poses, collector, light
            );
        } finally {
            poses.popPose();
        }
    }
}
