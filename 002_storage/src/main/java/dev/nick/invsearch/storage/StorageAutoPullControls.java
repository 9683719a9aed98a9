/*
 * Exposes the highlighted-item auto-pull setting in two ways: status, set and toggle return maps
 * for structured responses, and a client toggle reports through chat. Auto pull counts as
 * available only when StorageAutoPuller reports support and StrutrAape is installed. While it is
 * unavailable, the map-based methods neither read nor change the setting, and status reports it as
 * off with an empty target map.
 */
package dev.nick.invsearch.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

final class StorageAutoPullControls {
    private StorageAutoPullControls() {
    }

    static boolean available() {
        return StorageAutoPuller.supported() && StorageIndexerMod.strutrAapeInstalled();
    }

    static Map<String, Object> status(StorageRepository repository) {
        // Insertion-ordered map, so keys come out in the order written. Each flag is repeated
        // under camelCase and snake_case names, and available and enabled also appear under plain
        // names.
        Map<String, Object> response = new LinkedHashMap<>();
        boolean available = available();
        boolean enabled = available && repository != null && repository.autoPullHighlightedEnabled();
        response.put("available", available);
        response.put("autoPullAvailable", available);
        response.put("auto_pull_available", available);
        response.put("strutrAapeInstalled", StorageIndexerMod.strutrAapeInstalled());
        response.put("strutraape_installed", StorageIndexerMod.strutrAapeInstalled());
        response.put("enabled", enabled);
        response.put("autoPullHighlightedEnabled", enabled);
        response.put("auto_pull_highlighted_enabled", enabled);
        response.put(
                "activeTargets",
                available && repository != null ? repository.activeAutoPullTargets() : Map.of()
        );
        response.put(
                "active_targets",
                available && repository != null ? repository.activeAutoPullTargets() : Map.of()
        );
        return response;
    }

    static Map<String, Object> set(StorageRepository repository, boolean enabled) {
        // The request is ignored when auto pull is unavailable or there is no repository; the
        // returned status then shows the reported-off state.
        if (available() && repository != null) {
            repository.setAutoPullHighlightedEnabled(enabled);
        }
        return status(repository);
    }

    static Map<String, Object> toggle(StorageRepository repository) {
        // Short-circuiting means the setter runs only when auto pull is available and a repository
        // exists.
        boolean enabled = available() && repository != null &&
                repository.setAutoPullHighlightedEnabled(!repository.autoPullHighlightedEnabled());
        return status(repository);
    }

    static void toggle(class_310 client) {
        StorageRepository repository = StorageIndexerMod.repository();
        // Checks run in this order: a missing repository is reported before a missing StrutrAape,
        // which is reported before lack of support. Each failure sends one warning and stops.
        if (repository == null) {
            send(client, class_2561.method_43470("[InvSearch] Storage index is not ready yet.")
                    .method_27692(class_124.field_1054));
            return;
        }
        if (!StorageIndexerMod.strutrAapeInstalled()) {
            send(client, class_2561.method_43470("[InvSearch] Auto pull needs StrutrAape to be installed.")
                    .method_27692(class_124.field_1054));
            return;
        }
        if (!StorageAutoPuller.supported()) {
            send(client, class_2561.method_43470("[InvSearch] Auto pull is unavailable on this Minecraft version.")
                    .method_27692(class_124.field_1054));
            return;
        }

        // The chat message shows the value returned by the setter as the new state, not the
        // requested one.
        boolean enabled = repository.setAutoPullHighlightedEnabled(!repository.autoPullHighlightedEnabled());
        send(client, class_2561.method_43470("[InvSearch] Auto pull highlighted items is ")
                .method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(enabled ? "on" : "off")
                        .method_27692(enabled ? class_124.field_1075 : class_124.field_1080)));
    }

    /**
     * Delivery goes through ClientUi, which drops the message when there is no client or player.
     */
    private static void send(class_310 client, class_2561 message) {
        ClientUi.sendSystemMessage(client, message);
    }
}
