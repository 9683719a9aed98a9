// Replaces the discord-rpc library's rich presence.
package net.arikia.dev.drpc;

import java.util.*;

public class DiscordRichPresence {
	String state;
	String details;
	Map<String, Long> timestamps;
	Map<String, String> assets;

	public static class Builder {
		private final DiscordRichPresence presence = new DiscordRichPresence();

		public Builder(String state) {
			presence.state = state;
		}

		public Builder setDetails(String details) {
			presence.details = details;
			return this;
		}

		/**
		 * Keeps the start in a one-entry map, where the library's builder sets a startTimestamp
		 * field.
		 */
		public Builder setStartTimestamps(long start) {
			presence.timestamps = Map.of("start", start);
			return this;
		}

		public Builder setBigImage(String key, String text) {
			presence.assets = new TreeMap<>(Map.of("large_image", key, "large_text", text));
			return this;
		}

		public DiscordRichPresence build() {
			return presence;
		}
	}
}
