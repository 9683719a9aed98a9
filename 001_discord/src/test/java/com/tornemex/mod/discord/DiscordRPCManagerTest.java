/*
 * Drives DiscordRPCManager's static start, updateStatus and stop against a DiscordClientStandIn
 * that hands every line it receives to a queue. The first test checks the exact activity JSON, the
 * printed ready line and the closing message. The second runs the same calls with no
 * DiscordClientStandIn open and expects no printed output and no thread named DiscordRPC-Callback.
 * System.out is swapped for an in-memory stream before each test and put back after, so printed
 * holds only that test's output.
 */
package com.tornemex.mod.discord;

import net.arikia.dev.drpc.DiscordClientStandIn;
import org.junit.jupiter.api.*;

import java.io.*;
import java.util.concurrent.*;

import static org.junit.jupiter.api.Assertions.*;

class DiscordRPCManagerTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @BeforeEach
    void capture() {
        System.setOut(new PrintStream(printed, true));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    @Test
    void showsThePresenceOnDiscord() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        try (DiscordClientStandIn discord = new DiscordClientStandIn("Alex", "0042", received::add)) {
            // Whole-second readings taken before and after start let the test accept any start
            // timestamp between them, such as 1000 or 1001, without knowing the exact second.
            long before = System.currentTimeMillis() / 1000;
            DiscordRPCManager.start();
            long after = System.currentTimeMillis() / 1000;
            DiscordRPCManager.updateStatus("In the Nether", "Mining quartz");
            String line = received.poll(5, TimeUnit.SECONDS);
            long start = Long.parseLong(line.replaceAll(".*\"start\":(\\d+).*", "$1"));
            assertTrue(start >= before && start <= after);
            assertEquals("activity: {\"state\":\"In the Nether\",\"details\":\"Mining quartz\",\"timestamps\":{\"start\":" + start
                    + "},\"assets\":{\"large_image\":\"nova_logo\",\"large_text\":\"Minecraft 1.21.4 | TorneMex v1.0.1+build.010\"}}", line);
            // Waits up to 50 × 100 ms, about five seconds, for a newline in the captured output,
            // since the ready line is not required to be printed by the time updateStatus returns.
            for (int i = 0; i < 50 && !printed.toString().contains("\n"); i++) {
                Thread.sleep(100);
            }
            assertEquals("Discord RPC Bereit für: Alex#0042", printed.toString().trim());
            DiscordRPCManager.updateStatus("At home", "Sorting chests");
            assertTrue(received.poll(5, TimeUnit.SECONDS).contains("At home"));
            DiscordRPCManager.stop();
            assertEquals("closed", received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    void withoutDiscordTheCallsReturnQuietly() throws Exception {
        DiscordRPCManager.start();
        DiscordRPCManager.start();
        DiscordRPCManager.updateStatus("Alone", "Nobody listens");
        DiscordRPCManager.stop();
        // Half a second gives any late output or callback thread time to appear before the two
        // checks.
        Thread.sleep(500);
        assertEquals("", printed.toString());
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals("DiscordRPC-Callback")));
    }
}
