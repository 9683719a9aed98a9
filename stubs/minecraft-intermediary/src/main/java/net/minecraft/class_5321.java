// Stands in for Minecraft's RegistryKey (class_5321).
package net.minecraft;

public interface class_5321 {
	class_2960 method_29177();
}
