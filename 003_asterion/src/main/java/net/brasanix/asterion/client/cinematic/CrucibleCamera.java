/*
 * One static on/off flag, false at start; while it is on the tests expect no hands to be
 * submitted.
 */
package net.brasanix.asterion.client.cinematic;

public final class CrucibleCamera {
    private static boolean active;

    private CrucibleCamera() {
    }

    public static boolean active() {
        return active;
    }

    public static void setActive(boolean active) {
        CrucibleCamera.active = active;
    }
}
