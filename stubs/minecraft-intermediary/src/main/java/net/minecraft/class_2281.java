// Stands in for Minecraft's ChestBlock (class_2281).
package net.minecraft;

public class class_2281 extends class_2248 {
	public static final class_2769<class_2745> field_10770 = new class_2769<>();

	public static class_2350 method_9758(class_2680 state) {
		return state.otherHalf();
	}
}
