// Stands in for Minecraft's Registries (class_7923).
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_1792> field_41178 = new class_2378<>();
	public static final class_2378<class_2248> field_41175 = new class_2378<>();
	public static final class_2378<class_9331<?>> field_49658 = new class_2378<>();
	public static final class_2248 AIR = field_41175.register("minecraft:air", new class_2248());
}
