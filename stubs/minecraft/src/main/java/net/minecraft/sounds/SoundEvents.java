// Stands in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent BUCKET_FILL = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.fill"));
}
