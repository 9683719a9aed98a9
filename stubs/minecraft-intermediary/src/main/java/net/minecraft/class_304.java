// Stands in for Minecraft's KeyBinding (class_304).
package net.minecraft;

import java.util.*;

public class class_304 {
	private static final Map<String, class_304> ALL = new HashMap<>();
	private int presses;

	/**
	 * Key code and category are ignored here; Minecraft's KeyBinding keeps both.
	 */
	public class_304(String translationKey, int code, String category) {
		ALL.put(translationKey, this);
	}

	public static class_304 get(String translationKey) {
		return ALL.get(translationKey);
	}

	public void press() {
		presses++;
	}

	public boolean method_1436() {
		if (presses == 0) {
			return false;
		}
		presses--;
		return true;
	}
}
