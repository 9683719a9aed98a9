// Stands in for Minecraft's Item (class_1792).
package net.minecraft;

import java.util.*;

public class class_1792 {
	public final Map<class_9331<?>, Object> components = new HashMap<>();
}
