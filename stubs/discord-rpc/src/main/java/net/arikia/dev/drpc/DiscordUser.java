// Replaces the discord-rpc library's Discord user.
package net.arikia.dev.drpc;

public class DiscordUser {
	public final String username;
	public final String discriminator;

	DiscordUser(String username, String discriminator) {
		this.username = username;
		this.discriminator = discriminator;
	}
}
