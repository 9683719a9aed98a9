// Stands in for the Discord desktop client: answers the handshake with READY and prints each activity.
package net.arikia.dev.drpc;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.channels.*;
import java.nio.file.*;
import java.util.Map;
import java.util.function.Consumer;

public class DiscordClientStandIn implements AutoCloseable {
	private final Path path = DiscordRPC.socketPath();
	private final ServerSocketChannel server;
	private final Map<String, String> user;
	private final Consumer<String> out;
	private final Thread thread = new Thread(this::serve, "Discord stand-in");

	public DiscordClientStandIn(String username, String discriminator, Consumer<String> out) throws IOException {
		this.user = Map.of("username", username, "discriminator", discriminator);
		this.out = out;
		Files.deleteIfExists(path);
		server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(path));
		thread.start();
	}

	public static void main(String[] args) throws IOException {
		new DiscordClientStandIn(args[0], args[1], System.out::println);
	}

	private void serve() {
		while (server.isOpen()) {
			try (SocketChannel client = server.accept(); DataInputStream in = new DataInputStream(Channels.newInputStream(client))) {
				for (DiscordRPC.Frame frame; (frame = DiscordRPC.read(in)).opcode() != DiscordRPC.CLOSE; ) {
					if (frame.opcode() == DiscordRPC.HANDSHAKE) {
						// The READY dispatch carries only the username and discriminator, while
						// the Discord client also sends a config object and further user fields
						// such as the id.
						DiscordRPC.write(client, DiscordRPC.FRAME, Map.of("cmd", "DISPATCH", "evt", "READY", "data", Map.of("user", user)));
					} else if (frame.message().get("cmd").getAsString().equals("SET_ACTIVITY")) {
						JsonObject reply = frame.message();
						reply.add("data", reply.remove("args").getAsJsonObject().get("activity"));
						reply.add("evt", JsonNull.INSTANCE);
						out.accept("activity: " + reply.get("data"));
						DiscordRPC.write(client, DiscordRPC.FRAME, reply);
					}
				}
				out.accept("closed");
			} catch (IOException e) {
			}
		}
	}

	public void close() throws IOException, InterruptedException {
		server.close();
		thread.join(2000);
		Files.deleteIfExists(path);
	}
}
