/*
 * Client entry point that creates the shared StorageRepository, registers the chest highlighter
 * and three key bindings, and hooks one end-of-tick handler. Each tick the handler runs the
 * scanner, the material highlight refresher, both auto crafters and the auto puller in that order,
 * and then handles pending key presses.
 */
package dev.nick.invsearch.storage;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;

public final class StorageIndexerMod implements ClientModInitializer {
    /**
     * Null until onInitializeClient runs; StorageChestScanner.tick returns early while it is null.
     */
    private static StorageRepository repository;

    static StorageRepository repository() {
        return repository;
    }

    /**
     * StrutrAapeMaterialsClient checks this before it touches MaterialList.
     */
    static boolean strutrAapeInstalled() {
        return FabricLoader.getInstance().isModLoaded("strutraape");
    }

    @Override
    public void onInitializeClient() {
        repository = new StorageRepository();
        StorageChestHighlighter.register();
        class_304 highlightKey = KeyBindingHelper.registerKeyBinding(new class_304("key.invsearch.highlight_needed", 78, "category.invsearch"));
        class_304 craftKey = KeyBindingHelper.registerKeyBinding(new class_304("key.invsearch.auto_craft", 67, "category.invsearch"));
        class_304 pullKey = KeyBindingHelper.registerKeyBinding(new class_304("key.invsearch.auto_pull", 80, "category.invsearch"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            StorageChestScanner.tick(client);
            StorageMaterialHighlightRefresher.tick(client);
            NeededAutoCrafter.tick(client);
            NeededStonecutterAutoCrafter.tick(client);
            StorageAutoPuller.tick(client);
            // Each loop repeats while method_1436 returns true, so the action runs once for every
            // true result within one tick.
            while (highlightKey.method_1436()) {
                StorageNeededMaterialsHotkey.toggle(client);
            }
            while (craftKey.method_1436()) {
                StorageNeededAutoCraftHotkey.craft(client);
            }
            while (pullKey.method_1436()) {
                StorageAutoPullControls.toggle(client);
            }
        });
    }
}
