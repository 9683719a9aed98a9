// Stands in for Minecraft's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

public record IntegerProperty(int min) {
	public static IntegerProperty create(String name, int min, int max) {
		return new IntegerProperty(min);
	}
}
