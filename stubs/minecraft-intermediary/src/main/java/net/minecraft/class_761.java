// Stands in for Minecraft's WorldRenderer (class_761): method_22982 draws a box outline.
package net.minecraft;

public class class_761 {
	public static void method_22982(class_4587 matrices, class_4588 buffer, class_238 box, float red, float green, float blue, float alpha) {
		buffer.boxes.add(box + String.format(" rgba %.3f %.3f %.3f %.2f", red, green, blue, alpha));
	}
}
