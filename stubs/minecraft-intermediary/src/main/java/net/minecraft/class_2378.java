// Stands in for Minecraft's Registry (class_2378).
package net.minecraft;

import java.util.*;

public class class_2378<T> {
	private final Map<class_2960, T> values = new HashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();

	/**
	 * Re-registering an id silently overwrites it here, whereas Minecraft's registry throws on a
	 * duplicate key.
	 */
	public <V extends T> V register(String id, V value) {
		values.put(class_2960.method_12829(id), value);
		ids.put(value, class_2960.method_12829(id));
		return value;
	}

	public class_2960 method_10221(T value) {
		return ids.get(value);
	}

	public T method_10223(class_2960 id) {
		return values.get(id);
	}

	public boolean method_10250(class_2960 id) {
		return values.containsKey(id);
	}
}
