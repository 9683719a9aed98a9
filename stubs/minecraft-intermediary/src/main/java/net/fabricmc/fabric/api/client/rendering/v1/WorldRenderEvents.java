// Stands in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.*;

public final class WorldRenderEvents {
	public static final Event<Last> LAST = EventFactory.createArrayBacked(Last.class, listeners -> context -> {
		for (Last listener : listeners) {
			listener.onLast(context);
		}
	});

	public interface Last {
		void onLast(WorldRenderContext context);
	}
}
