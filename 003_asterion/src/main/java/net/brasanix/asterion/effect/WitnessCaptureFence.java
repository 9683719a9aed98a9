/*
 * A static gate, closed at start, opened by beginWorldFrame and shut by afterWorldFrame; isOpen
 * reports which of the two ran last.
 */
package net.brasanix.asterion.effect;

public final class WitnessCaptureFence {
    private static boolean open;

    private WitnessCaptureFence() {
    }

    public static void beginWorldFrame() {
        open = true;
    }

    public static void afterWorldFrame() {
        open = false;
    }

    public static boolean isOpen() {
        return open;
    }
}
