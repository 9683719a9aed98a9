// Stands in for Minecraft's VertexConsumerProvider (class_4597).
package net.minecraft;

public interface class_4597 {
	class_4588 getBuffer(class_1921 layer);

	class class_4598 implements class_4597 {
		public final class_4588 buffer = new class_4588();

		public class_4588 getBuffer(class_1921 layer) {
			return buffer;
		}

		/**
		 * Empty here; Minecraft's draws and flushes the layer's buffer.
		 */
		public void method_22994(class_1921 layer) {
		}
	}
}
