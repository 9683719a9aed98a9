// Stands in for Minecraft's Identifier (class_2960).
package net.minecraft;

public record class_2960(String namespace, String path) {
	public static class_2960 method_60654(String id) {
		class_2960 parsed = method_12829(id);
		if (parsed == null) {
			throw new IllegalArgumentException("Invalid id " + id);
		}
		return parsed;
	}

	/**
	 * A leading colon gives null here; Minecraft reads it as the minecraft namespace.
	 */
	public static class_2960 method_12829(String id) {
		String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
		return parts[0].matches("[a-z0-9_.-]+") && parts[1].matches("[a-z0-9_./-]+") ? new class_2960(parts[0], parts[1]) : null;
	}

	public String toString() {
		return namespace + ":" + path;
	}
}
