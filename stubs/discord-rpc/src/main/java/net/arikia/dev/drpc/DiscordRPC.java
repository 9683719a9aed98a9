// Replaces the discord-rpc library: Discord's local RPC over the Unix socket discord-ipc-0.
package net.arikia.dev.drpc;

import com.google.gson.*;

import java.io.*;
import java.net.UnixDomainSocketAddress;
import java.nio.*;
import java.nio.channels.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

public final class DiscordRPC {
	static final int HANDSHAKE = 0;
	static final int FRAME = 1;
	static final int CLOSE = 2;

	private static final Queue<DiscordUser> READY = new ConcurrentLinkedQueue<>();
	private static volatile SocketChannel channel;
	private static DiscordEventHandlers handlers;

	/**
	 * autoRegister is ignored, and a failed connection is dropped with no retry, whereas the
	 * native discord-rpc library registers the application and keeps reconnecting in the
	 * background.
	 */
	public static void discordInitialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister) {
		DiscordRPC.handlers = handlers;
		try {
			SocketChannel opened = SocketChannel.open(UnixDomainSocketAddress.of(socketPath()));
			write(opened, HANDSHAKE, Map.of("v", 1, "client_id", applicationId));
			channel = opened;
			Thread reader = new Thread(() -> readEvents(opened), "DiscordRPC-IO");
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
		}
	}

	/**
	 * Only ready events reach the handlers; the library's callbacks also report disconnects and
	 * errors.
	 */
	public static void discordRunCallbacks() {
		for (DiscordUser user; (user = READY.poll()) != null; ) {
			handlers.ready.accept(user);
		}
	}

	public static void discordUpdatePresence(DiscordRichPresence presence) {
		SocketChannel current = channel;
		Map<String, Object> args = Map.of("pid", ProcessHandle.current().pid(), "activity", presence);
		try {
			if (current != null) {
				write(current, FRAME, Map.of("cmd", "SET_ACTIVITY", "args", args, "nonce", UUID.randomUUID().toString()));
			}
		} catch (IOException e) {
			channel = null;
		}
	}

	public static void discordShutdown() {
		SocketChannel current = channel;
		channel = null;
		try {
			if (current != null) {
				write(current, CLOSE, Map.of());
				current.shutdownOutput();
			}
		} catch (IOException e) {
		}
	}

	private static void readEvents(SocketChannel from) {
		try (from; DataInputStream in = new DataInputStream(Channels.newInputStream(from))) {
			while (true) {
				JsonObject message = read(in).message();
				if (new JsonPrimitive("READY").equals(message.get("evt"))) {
					JsonObject user = message.getAsJsonObject("data").getAsJsonObject("user");
					READY.add(new DiscordUser(user.get("username").getAsString(), user.get("discriminator").getAsString()));
				}
			}
		} catch (IOException e) {
		}
	}

	static Path socketPath() {
		return Path.of(Stream.of("XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP").map(System::getenv)
				.filter(dir -> dir != null && !dir.isEmpty()).findFirst().orElse("/tmp"), "discord-ipc-0");
	}

	static void write(SocketChannel to, int opcode, Object message) throws IOException {
		byte[] json = (message instanceof JsonElement ? message.toString() : new Gson().toJson(message)).getBytes(StandardCharsets.UTF_8);
		to.write(ByteBuffer.allocate(8 + json.length).order(ByteOrder.LITTLE_ENDIAN).putInt(opcode).putInt(json.length).put(json).flip());
	}

	record Frame(int opcode, JsonObject message) {
	}

	static Frame read(DataInputStream in) throws IOException {
		int opcode = Integer.reverseBytes(in.readInt());
		byte[] json = in.readNBytes(Integer.reverseBytes(in.readInt()));
		return new Frame(opcode, JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject());
	}
}
