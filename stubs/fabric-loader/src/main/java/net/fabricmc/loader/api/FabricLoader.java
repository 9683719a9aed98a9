// Stands in for Fabric Loader's FabricLoader, over every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.*;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.loader.impl.MixinAgent;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public boolean isModLoaded(String id) {
		return MixinAgent.mods().stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
	}

	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}

	/**
	 * Each entry must be a plain class name with a no-argument constructor; Fabric Loader also
	 * accepts adapter objects and member references.
	 */
	public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
		try {
			for (JsonObject mod : MixinAgent.mods()) {
				JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
				for (JsonElement entrypoint : entrypoints.has(key) ? entrypoints.getAsJsonArray(key) : new JsonArray()) {
					invoker.accept(type.cast(Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not invoke the " + key + " entrypoints", e);
		}
	}
}
