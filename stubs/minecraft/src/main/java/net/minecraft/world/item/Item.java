// Stands in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
	final int maxDamage;

	public Item(Properties properties) {
		this.maxDamage = properties.durability;
	}

	public static class Properties {
		private int durability;

		/**
		 * Unlike Minecraft, this does not also cap the stack size at one.
		 */
		public Properties durability(int durability) {
			this.durability = durability;
			return this;
		}
	}
}
