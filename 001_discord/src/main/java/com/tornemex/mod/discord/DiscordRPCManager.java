/*
 * Connects to Discord Rich Presence, records the session start time and runs a background thread
 * that processes Discord callbacks every two seconds. Call start() before updateStatus(), because
 * each status carries the start time that start() sets.
 */
package com.tornemex.mod.discord;

import net.arikia.dev.drpc.DiscordEventHandlers;
import net.arikia.dev.drpc.DiscordRPC;
import net.arikia.dev.drpc.DiscordRichPresence;

public class DiscordRPCManager {

    private static final String APP_ID = "YOUR_DISCORD_APP_ID";
    private static long startTimestamp = 0;
    private static Thread callbackThread;

    public static void start() {

        DiscordEventHandlers handlers = new DiscordEventHandlers.Builder()
                .setReadyEventHandler(user -> System.out.println("Discord RPC Bereit für: " + user.username + "#" + user.discriminator))
                .build();

        DiscordRPC.discordInitialize(APP_ID, handlers, true);
        // Stored in epoch seconds; every later presence reuses it, so the elapsed timer counts
        // from this call.
        startTimestamp = System.currentTimeMillis() / 1000;

        // Discord-Callbacks im Hintergrund ausführen
        if (callbackThread != null) {
            // Calling start() again stops the earlier callback thread, so only one keeps running.
            callbackThread.interrupt();
        }
        callbackThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                DiscordRPC.discordRunCallbacks();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt during sleep clears the interrupted flag, so the loop has to
                    // exit here rather than through its while check.
                    break;
                }
            }
        }, "DiscordRPC-Callback");
        callbackThread.start();
    }

    public static void updateStatus(String state, String details) {
        DiscordRichPresence presence = new DiscordRichPresence.Builder(state)
                .setDetails(details)
                .setStartTimestamps(startTimestamp)
                .setBigImage("nova_logo", "Minecraft 1.21.4 | TorneMex v1.0.1+build.010")
                .build();
        DiscordRPC.discordUpdatePresence(presence);
    }

    public static void stop() {
        if (callbackThread != null) {
            callbackThread.interrupt();
        }
        DiscordRPC.discordShutdown();
    }
}
