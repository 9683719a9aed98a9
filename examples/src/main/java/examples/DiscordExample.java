/*
 * Runs a demo: with a DiscordClientStandIn whose callback prints each line it gets, it starts the
 * presence manager, waits 2.5 seconds, posts two statuses, then stops it.
 */
package examples;

import com.tornemex.mod.discord.DiscordRPCManager;
import net.arikia.dev.drpc.DiscordClientStandIn;

public class DiscordExample {
	public static void main(String[] args) throws Exception {
		try (DiscordClientStandIn discord = new DiscordClientStandIn("Steve", "0001", line -> System.out.println("Discord got " + line))) {
			DiscordRPCManager.start();
			Thread.sleep(2500);
			DiscordRPCManager.updateStatus("In the Overworld", "Building a base");
			DiscordRPCManager.updateStatus("In the Nether", "Mining quartz");
			DiscordRPCManager.stop();
		}
	}
}
