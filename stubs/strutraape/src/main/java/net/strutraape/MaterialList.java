// Stands in for the StrutrAape mod.
package net.strutraape;

import java.util.List;

public final class MaterialList {
	private static List<Material> current;

	public static List<Material> current() {
		return current;
	}

	public static void set(List<Material> materials) {
		current = materials;
	}

	public record Material(String blockId, String itemId, int remaining, int maxStackSize) {
	}
}
