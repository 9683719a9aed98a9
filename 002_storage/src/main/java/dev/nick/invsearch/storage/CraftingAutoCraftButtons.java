/*
 * Supplies the crafting screen's auto-craft button; create returns null, so callers receive no
 * button.
 */
package dev.nick.invsearch.storage;

import net.minecraft.class_4185;
import net.minecraft.class_437;

final class CraftingAutoCraftButtons {
    private CraftingAutoCraftButtons() {
    }

    static class_4185 create(class_437 craftScreen) {
        return null;
    }
}
