// Stands in for Minecraft's DataComponentTypes (class_9334).
package net.minecraft;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

public final class class_9334 {
	/**
	 * Has no codec here, while Minecraft's container component has one.
	 */
	public static final class_9331<class_9288> field_49622 = class_7923.field_49658.register("minecraft:container", new class_9331<>(null));
	public static final class_9331<class_2561> CUSTOM_NAME = class_7923.field_49658.register("minecraft:custom_name",
			new class_9331<>(new Codec<>(text -> new JsonPrimitive(text.getString()), json -> class_2561.method_43470(json.getAsString()))));
	public static final class_9331<Integer> DAMAGE = class_7923.field_49658.register("minecraft:damage",
			new class_9331<>(new Codec<>(JsonPrimitive::new, json -> json.getAsInt())));
}
