// Stands in for Minecraft's client player (class_746).
package net.minecraft;

public class class_746 {
	private final class_1661 inventory = new class_1661();
	private final class_2371<class_1799> crafting = class_2371.method_10213(4, class_1799.field_8037);
	public final class_1703 field_7498 = new class_1703();
	public class_1703 field_7512 = field_7498;

	public class_746() {
		// Only one slot is added here; Minecraft's player screen handler has 46.
		field_7498.field_7761.add(new class_1735(crafting::get, 0));
	}

	public class_1661 method_31548() {
		return inventory;
	}
}
