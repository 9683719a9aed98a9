// Stands in for Minecraft's Box (class_238).
package net.minecraft;

public class class_238 {
	public final double field_1323;
	public final double field_1322;
	public final double field_1321;
	public final double field_1320;
	public final double field_1325;
	public final double field_1324;

	/**
	 * Coordinates are kept as given, whereas Minecraft's Box sorts each pair into min and max.
	 */
	public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		field_1323 = minX;
		field_1322 = minY;
		field_1321 = minZ;
		field_1320 = maxX;
		field_1325 = maxY;
		field_1324 = maxZ;
	}

	public class_238(class_2338 pos) {
		this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
	}

	public static class_238 method_54784(class_2338 first, class_2338 second) {
		return new class_238(Math.min(first.x(), second.x()), Math.min(first.y(), second.y()), Math.min(first.z(), second.z()),
				Math.max(first.x(), second.x()) + 1, Math.max(first.y(), second.y()) + 1, Math.max(first.z(), second.z()) + 1);
	}

	public class_238 method_1014(double value) {
		return new class_238(field_1323 - value, field_1322 - value, field_1321 - value, field_1320 + value, field_1325 + value, field_1324 + value);
	}

	public String toString() {
		return String.format("[%.3f, %.3f, %.3f -> %.3f, %.3f, %.3f]", field_1323, field_1322, field_1321, field_1320, field_1325, field_1324);
	}
}
