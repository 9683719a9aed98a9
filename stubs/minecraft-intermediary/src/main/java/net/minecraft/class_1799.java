// Stands in for Minecraft's ItemStack (class_1799).
package net.minecraft;

import java.util.*;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private final int count;
	private final Map<class_9331<?>, Optional<?>> changes = new HashMap<>();

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * Empty means a null item or a count of zero or less here; Minecraft checks for air instead of
	 * null.
	 */
	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7947() {
		return count;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<T> type) {
		return changes.containsKey(type) ? (T) changes.get(type).orElse(null) : (T) item.components.get(type);
	}

	public <T> class_1799 set(class_9331<T> type, T value) {
		changes.put(type, Optional.ofNullable(value));
		return this;
	}

	public class_9326 method_57380() {
		return new class_9326(changes);
	}

	public void method_57366(class_9326 patch) {
		changes.putAll(patch.changes());
	}
}
