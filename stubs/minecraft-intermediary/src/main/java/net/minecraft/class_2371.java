// Stands in for Minecraft's DefaultedList (class_2371).
package net.minecraft;

import java.util.*;

public class class_2371<E> extends ArrayList<E> {
	/**
	 * Resizable here; Minecraft's defaulted list has a fixed size.
	 */
	public static <E> class_2371<E> method_10213(int size, E defaultValue) {
		class_2371<E> list = new class_2371<>();
		list.addAll(Collections.nCopies(size, defaultValue));
		return list;
	}
}
