package net.brasanix.asterion.client.render;

/**
 * Counts the raw GL passes that change state behind the vanilla renderer's back.
 */
public final class VanillaRenderState {
    private static long generation;

    private VanillaRenderState() {
    }

    public static long generation() {
        return generation;
    }

    public static void bump() {
        generation++;
    }
}
