/*
 * Wraps the static bind and restore of Amnetic's main target framebuffer with one shared stack of
 * captured framebuffer states. A successful OpenGL bind pushes the state captured just before it
 * and returns that state's draw value, and the matching restore pops the state and applies it
 * after the original restore. A negative or throwing bind applies the captured state at once and
 * pushes nothing. Other backends pass straight through.
 */
package net.brasanix.asterion.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.meekdev.amnetic.client.instanced.internal.MainTargetFramebuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayDeque;
import java.util.Locale;

import net.brasanix.asterion.port.client.AmneticFramebufferState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * On OpenGL, captures the framebuffer state before each Amnetic main target
 * bind and restores it when the matching restore runs or the bind fails.
 */
@Mixin(value = MainTargetFramebuffer.class, remap = false)
public abstract class AmneticMainFramebufferMixin {
    /**
     * Static because the wrapped methods are static, so a single stack is shared by every bind and
     * restore of the main target.
     */
    @Unique
    private static final ArrayDeque<AmneticFramebufferState> asterion$bindings =
            new ArrayDeque<>();

    @WrapMethod(method = "bind")
    private static int asterion$saveShaderPass(Operation<Integer> original) {
        // The case-insensitive backend check means non-OpenGL backends never push, so their
        // restores find an empty deque and poll null.
        if (!RenderSystem.getDevice().getDeviceInfo().backendName()
                .toLowerCase(Locale.ROOT).contains("opengl")) {
            return original.call();
        }
        AmneticFramebufferState state = AmneticFramebufferState.capture();
        try {
            int result = original.call();
            // A negative result counts as a failed bind; restoring here and not pushing keeps the
            // stack paired with the restores that will pop it.
            if (result < 0) {
                state.restore();
                return result;
            }
            asterion$bindings.push(state);
            // The caller receives state.draw() in place of the original bind's return value.
            return state.draw();
        } catch (Throwable failure) {
            state.restore();
            throw failure;
        }
    }

    @WrapMethod(method = "restore")
    private static void asterion$restoreShaderPass(int previous, Operation<Void> original) {
        // Negative values skip the stack, mirroring the failed-bind path; otherwise the most
        // recent state is taken first, so nested binds unwind in order.
        AmneticFramebufferState state = previous < 0 ? null : asterion$bindings.poll();
        try {
            original.call(previous);
        } finally {
            // Applied in finally so that the captured state comes back even when the original
            // restore throws.
            if (state != null) {
                state.restore();
            }
        }
    }
}
