// Stands in for Minecraft's RenderPhase (class_4668) and its phases.
package net.minecraft;

import java.util.OptionalDouble;

public class class_4668 {
	protected static final class_4668 field_29433 = new class_4668("program", null, null);
	protected static final class_4668 field_22241 = new class_4668("layering", null, null);
	protected static final class_4668 field_21370 = new class_4668("transparency", null, null);
	protected static final class_4668 field_21346 = new class_4668("target", null, null);
	protected static final class_4668 field_21350 = new class_4668("write_mask", null, null);
	protected static final class_4668 field_21345 = new class_4668("cull", null, null);
	/**
	 * Name and begin and end actions are dropped; Minecraft's phase keeps and runs them.
	 */
	public class_4668(String name, Runnable begin, Runnable end) {
	}

	public static class class_4677 extends class_4668 {
		public class_4677(OptionalDouble width) {
			super("line_width", null, null);
		}
	}
}
