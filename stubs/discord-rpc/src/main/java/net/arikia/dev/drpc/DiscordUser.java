// Replaces the discord-rpc library's Discord user: the user that the READY event names.
package net.arikia.dev.drpc;

public class DiscordUser {
    public final String username;
    public final String discriminator;

    DiscordUser(String username, String discriminator) {
        this.username = username;
        this.discriminator = discriminator;
    }
}
