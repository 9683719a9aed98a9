// Stands in for Minecraft's save properties (class_5219).
package net.minecraft;

public interface class_5219 {
	String method_150();
}
