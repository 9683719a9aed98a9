// Stands in for Minecraft's camera (class_4184).
package net.minecraft;

public interface class_4184 {
	class_243 method_19326();
}
