// Stands in for Minecraft's PlayerInventory (class_1661).
package net.minecraft;

public class class_1661 implements class_1263 {
	public final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);

	/**
	 * Counts only the 36 main slots; Minecraft also counts armor and offhand.
	 */
	public int method_5439() {
		return main.size();
	}

	public class_1799 method_5438(int slot) {
		return main.get(slot);
	}
}
