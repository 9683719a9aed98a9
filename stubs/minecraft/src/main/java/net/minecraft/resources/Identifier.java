// Stands in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	/**
	 * Accepts any text; Minecraft's throws on invalid characters.
	 */
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	public String toString() {
		return namespace + ":" + path;
	}
}
