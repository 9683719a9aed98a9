// Stands in for Minecraft's VertexConsumer (class_4588): records each box drawn into it.
package net.minecraft;

import java.util.*;

public class class_4588 {
	public final List<String> boxes = new ArrayList<>();
}
