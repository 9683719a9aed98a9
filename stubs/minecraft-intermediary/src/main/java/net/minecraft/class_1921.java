// Stands in for Minecraft's RenderLayer (class_1921).
package net.minecraft;

public class class_1921 extends class_4668 {
	public class_1921(String name, class_293 format, class_293.class_5596 mode, int bufferSize, boolean crumbling,
			boolean translucent, Runnable begin, Runnable end) {
		super(name, begin, end);
	}

	public static class_1921 method_24048(String name, class_293 format, class_293.class_5596 mode, int bufferSize,
			class_4688 phases) {
		// The phases are dropped and no setup or cleanup actions are kept here, while Minecraft's
		// render layer applies each phase it is built with.
		return new class_1921(name, format, mode, bufferSize, false, false, null, null);
	}

	public static class class_4688 {
		public static Builder method_23598() {
			return new Builder();
		}

		public static class Builder {
			public Builder method_34578(class_4668 phase) {
				return this;
			}

			public Builder method_23609(class_4668 phase) {
				return this;
			}

			public Builder method_23607(class_4668 phase) {
				return this;
			}

			public Builder method_23615(class_4668 phase) {
				return this;
			}

			public Builder method_23604(class_4668 phase) {
				return this;
			}

			public Builder method_23616(class_4668 phase) {
				return this;
			}

			public Builder method_23603(class_4668 phase) {
				return this;
			}

			public class_4688 method_23617(boolean outline) {
				return new class_4688();
			}
		}
	}
}
