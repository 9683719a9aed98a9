// Stands in for Minecraft's RegistryAccess: the registries of a level.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return new Registry<>(key);
    }
}
