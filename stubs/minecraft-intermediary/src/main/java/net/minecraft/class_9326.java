// Stands in for Minecraft's component changes (class_9326), with a JSON codec.
package net.minecraft;

import java.util.*;

import com.google.gson.*;
import com.mojang.serialization.Codec;

public record class_9326(Map<class_9331<?>, Optional<?>> changes) {
	public static final Codec<class_9326> field_49589 = new Codec<>(class_9326::toJson, class_9326::fromJson);

	public boolean method_57848() {
		return changes.isEmpty();
	}

	public static class_9327 method_57841() {
		return new class_9327();
	}

	@SuppressWarnings("unchecked")
	private static JsonElement toJson(class_9326 patch) {
		JsonObject json = new JsonObject();
		patch.changes.forEach((type, value) -> {
			String id = class_7923.field_49658.method_10221(type).toString();
			json.add(value.isPresent() ? id : "!" + id,
					value.isPresent() ? ((Codec<Object>) type.codec()).encoder().apply(value.get()) : new JsonObject());
		});
		return json;
	}

	private static class_9326 fromJson(JsonElement json) {
		Map<class_9331<?>, Optional<?>> changes = new HashMap<>();
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
			boolean removed = entry.getKey().startsWith("!");
			class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_12829(entry.getKey().substring(removed ? 1 : 0)));
			changes.put(type, removed ? Optional.empty() : Optional.of(type.codec().decoder().apply(entry.getValue())));
		}
		return new class_9326(changes);
	}

	public static class class_9327 {
		private final Map<class_9331<?>, Optional<?>> changes = new HashMap<>();

		public <T> class_9327 method_57854(class_9331<T> type, T value) {
			changes.put(type, Optional.of(value));
			return this;
		}

		public class_9327 method_57853(class_9331<?> type) {
			changes.put(type, Optional.empty());
			return this;
		}

		public class_9326 method_57852() {
			return new class_9326(changes);
		}
	}
}
