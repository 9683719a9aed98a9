// Stands in for Minecraft's BlockState (class_2680).
package net.minecraft;

public record class_2680(class_2248 block, class_2745 chestType, class_2350 otherHalf) {
	public class_2680(class_2248 block) {
		this(block, class_2745.field_12569, null);
	}

	public class_2248 method_26204() {
		return block;
	}

	/**
	 * Ignores the property and always returns the chest type.
	 */
	@SuppressWarnings("unchecked")
	public <T> T method_11654(class_2769<T> property) {
		return (T) chestType;
	}
}
