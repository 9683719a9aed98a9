/*
 * Answers auto-craft requests with a fixed failure. Every entry point reports that auto crafting
 * is unavailable, crafts nothing and counts every requested target as skipped, while tick and
 * sendChat do nothing.
 */
package dev.nick.invsearch.storage;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.class_310;

final class NeededAutoCrafter {
    private NeededAutoCrafter() {
    }

    static void tick(class_310 client) {
    }

    static AutoCraftResult craftNow(java.util.List<StrutrAapeMaterialsClient.MaterialRow> targets) {
        // A null target list counts as zero skipped targets; otherwise each row counts as one, so
        // three rows give skippedTargets 3.
        return unavailable(targets == null ? 0 : targets.size());
    }

    static JsonObject craftJson(JsonArray materials) {
        // The JSON response mirrors the AutoCraftResult fields, with both crafted counts fixed at
        // zero.
        AutoCraftResult result = unavailable(materials == null ? 0 : materials.size());
        JsonObject response = new JsonObject();
        response.addProperty("ok", result.ok());
        response.addProperty("message", result.message());
        response.addProperty("craftedStacks", 0);
        response.addProperty("craftedItems", 0);
        response.addProperty("skippedTargets", result.skippedTargets());
        return response;
    }

    /**
     * The world key is ignored, so the result depends only on the size of the materials array.
     */
    static JsonObject craftJson(JsonArray materials, String worldKey) {
        return craftJson(materials);
    }

    static void sendChat(AutoCraftResult result) {
    }

    private static AutoCraftResult unavailable(int skippedTargets) {
        return new AutoCraftResult(false, "StrutrAape auto crafting is unavailable on Minecraft 1.21.1.", 0, 0, skippedTargets);
    }

    record AutoCraftResult(boolean ok, String message, int craftedStacks, int craftedItems, int skippedTargets) {
    }
}
