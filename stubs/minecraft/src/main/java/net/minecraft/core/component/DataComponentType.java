// Stands in for Minecraft's DataComponentType: the type of an item stack component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
