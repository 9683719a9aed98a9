// Stands in for Minecraft's chat message handler (class_7594).
package net.minecraft;

import java.util.*;

public class class_7594 {
	public final List<String> lines = new ArrayList<>();

	public void method_44736(class_2561 message, boolean overlay) {
		lines.add(message.getString());
	}
}
