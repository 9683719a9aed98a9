// Replaces the discord-rpc library's event handlers.
package net.arikia.dev.drpc;

import java.util.function.Consumer;

public class DiscordEventHandlers {
	Consumer<DiscordUser> ready = user -> { };

	/**
	 * Only ready is settable, unlike the library's builder.
	 */
	public static class Builder {
		private final DiscordEventHandlers handlers = new DiscordEventHandlers();

		public Builder setReadyEventHandler(Consumer<DiscordUser> ready) {
			handlers.ready = ready;
			return this;
		}

		public DiscordEventHandlers build() {
			return handlers;
		}
	}
}
