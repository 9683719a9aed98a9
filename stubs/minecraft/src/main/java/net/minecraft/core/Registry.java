// Stands in for Minecraft's Registry: holds the keys whose data file is on the class path.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final ResourceKey<? extends Registry<? extends T>> key;

	Registry(ResourceKey<? extends Registry<? extends T>> key) {
		this.key = key;
	}

	public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
		String file = "data/" + entry.location().namespace() + "/" + key.location().path() + "/" + entry.location().path() + ".json";
		return Optional.ofNullable(ClassLoader.getSystemResource(file)).map(found -> new Holder.Reference<>(entry));
	}
}
