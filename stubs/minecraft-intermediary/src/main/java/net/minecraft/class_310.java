// Stands in for Minecraft's client (class_310); tick and render fire Fabric API's events.
package net.minecraft;

import java.util.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	public class_239 field_1765;
	public class_642 serverEntry;
	public class_1132 server;
	private final class_7594 messageHandler = new class_7594();
	private final class_4599 bufferBuilders = new class_4599();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
	}

	public class_7594 method_44714() {
		return messageHandler;
	}

	public class_4599 method_22940() {
		return bufferBuilders;
	}

	public class_642 method_1558() {
		return serverEntry;
	}

	public class_1132 method_1576() {
		return server;
	}

	public synchronized void execute(Runnable task) {
		tasks.add(task);
	}

	/**
	 * Fires only the end-of-tick event; Fabric API also fires a start-of-tick one.
	 */
	public void tick() {
		for (Runnable task; (task = nextTask()) != null; ) {
			task.run();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	private synchronized Runnable nextTask() {
		return tasks.poll();
	}

	public void render(class_243 cameraPos) {
		class_4184 camera = () -> cameraPos;
		WorldRenderEvents.LAST.invoker().onLast(() -> camera);
	}
}
