/*
 * Intercepts the start of an entity's fluid-interaction methods and hands any fluid tag other than
 * water or lava to ContentRegistriesImpl. Each injector runs isCustomTag first. It then either
 * ends the original method early with the registry's result, or returns without touching the
 * callback so the vanilla code runs unchanged.
 */
package net.fabricmc.fabric.mixin.content.registry.fluid;

import net.fabricmc.fabric.impl.content.registry.ContentRegistriesImpl;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityFluidInteraction;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityFluidInteraction.class)
public class EntityFluidInteractionMixin {
	@Inject(method = "applyCurrentTo(Lnet/minecraft/tags/TagKey;Lnet/minecraft/world/entity/Entity;D)V", at = @At("HEAD"), cancellable = true)
	private void applyCustomFluidCurrent(TagKey<Fluid> fluid, Entity entity, double rawBaseScale, CallbackInfo ci) {
		if (isCustomTag(fluid)) {
			// The cast through Object turns the mixin instance into the target type at runtime, so
			// the static helper gets the interaction object being queried.
			ContentRegistriesImpl.applyCurrentTo((EntityFluidInteraction) (Object) this, fluid, entity, rawBaseScale);
			// For this void method, cancelling is what stops vanilla from also applying its own
			// current after the custom one.
			ci.cancel();
		}
	}

	@Inject(method = "getFluidHeight(Lnet/minecraft/tags/TagKey;)D", at = @At("HEAD"), cancellable = true)
	private void getCustomFluidHeight(TagKey<Fluid> fluid, CallbackInfoReturnable<Double> cir) {
		if (isCustomTag(fluid)) {
			// Setting a return value on a cancellable callback ends the original method, so
			// vanilla never computes a height for this tag.
			cir.setReturnValue(ContentRegistriesImpl.getFluidHeight((EntityFluidInteraction) (Object) this, fluid));
		}
	}

	@Inject(method = "isInFluid(Lnet/minecraft/tags/TagKey;)Z", at = @At("HEAD"), cancellable = true)
	private void isInCustomFluid(TagKey<Fluid> fluid, CallbackInfoReturnable<Boolean> cir) {
		if (isCustomTag(fluid)) {
			cir.setReturnValue(ContentRegistriesImpl.isInFluid((EntityFluidInteraction) (Object) this, fluid));
		}
	}

	@Inject(method = "isEyeInFluid(Lnet/minecraft/tags/TagKey;)Z", at = @At("HEAD"), cancellable = true)
	private void isEyeInCustomFluid(TagKey<Fluid> fluid, CallbackInfoReturnable<Boolean> cir) {
		if (isCustomTag(fluid)) {
			cir.setReturnValue(ContentRegistriesImpl.isEyeInFluid((EntityFluidInteraction) (Object) this, fluid));
		}
	}

	// Water and lava keep the vanilla handling; any other tag is routed to the registry implementation.
	@Unique
	private static boolean isCustomTag(TagKey<Fluid> fluid) {
		// Compared by reference, so only these exact constant instances keep the vanilla path.
		return fluid != FluidTags.WATER && fluid != FluidTags.LAVA;
	}
}
