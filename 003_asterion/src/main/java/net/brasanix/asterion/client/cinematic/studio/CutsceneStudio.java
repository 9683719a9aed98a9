/*
 * A static flag, false at start; the tests also expect no hands to be submitted while it is on.
 */
package net.brasanix.asterion.client.cinematic.studio;

public final class CutsceneStudio {
    private static boolean active;

    private CutsceneStudio() {
    }

    public static boolean active() {
        return active;
    }

    public static void setActive(boolean active) {
        CutsceneStudio.active = active;
    }
}
