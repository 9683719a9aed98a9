/*
 * Thin helpers that read and set the client's current screen and post chat messages;
 * sendSystemMessage does nothing when the client or its field_1724 is null.
 */
package dev.nick.invsearch.storage;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

final class ClientUi {
    private ClientUi() {
    }

    static class_437 screen(class_310 minecraft) {
        return minecraft.field_1755;
    }

    static void setScreen(class_310 minecraft, class_437 screen) {
        minecraft.method_1507(screen);
    }

    static void sendSystemMessage(class_310 minecraft, class_2561 message) {
        if (minecraft == null || minecraft.field_1724 == null) {
            return;
        }
        minecraft.method_44714().method_44736(message, false);
    }
}
