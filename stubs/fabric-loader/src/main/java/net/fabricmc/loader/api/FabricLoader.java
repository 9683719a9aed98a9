// Stands in for Fabric Loader's FabricLoader: the mods' entrypoints, read from every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.Consumer;

import net.fabricmc.loader.impl.MixinAgent;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        try {
            for (JsonObject mod : MixinAgent.mods()) {
                JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                for (JsonElement entrypoint : entrypoints.has(key) ? entrypoints.getAsJsonArray(key) : new JsonArray()) {
                    invoker.accept(type.cast(Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not invoke the " + key + " entrypoints", e);
        }
    }
}
