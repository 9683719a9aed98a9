/*
 * Both entry points, the per-tick hook and craftNeeded, do nothing.
 */
package dev.nick.invsearch.storage;

import net.minecraft.class_310;

final class NeededStonecutterAutoCrafter {
    private NeededStonecutterAutoCrafter() {
    }

    static void tick(class_310 client) {
    }

    static void craftNeeded() {
    }
}
