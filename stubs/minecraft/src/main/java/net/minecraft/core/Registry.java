// Stands in for Minecraft's Registry: values registered by id, and keys whose data file is on the class path.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
	private final ResourceKey<? extends Registry<? extends T>> key;
	private final Map<Identifier, T> values = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<? extends T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		registry.values.put(id, value);
		return value;
	}

	public T getValue(Identifier id) {
		return values.get(id);
	}

	public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
		String file = "data/" + entry.location().namespace() + "/" + key.location().path() + "/" + entry.location().path() + ".json";
		return Optional.ofNullable(ClassLoader.getSystemResource(file)).map(found -> new Holder.Reference<>(entry));
	}
}
