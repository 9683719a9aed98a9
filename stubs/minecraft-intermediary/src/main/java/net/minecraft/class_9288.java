// Stands in for Minecraft's container component (class_9288).
package net.minecraft;

import java.util.List;

public record class_9288(List<class_1799> stacks) {
	public void method_57492(class_2371<class_1799> target) {
		for (int i = 0; i < stacks.size() && i < target.size(); i++) {
			target.set(i, stacks.get(i));
		}
	}
}
