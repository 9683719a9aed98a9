/*
 * Reports that recipe-based material calculation is unavailable. calculate ignores its inputs and
 * returns an unavailable result with empty row lists and zero counts, and calculateJson builds the
 * matching JSON.
 */
package dev.nick.invsearch.storage;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class NeededCraftingMaterials {
    private NeededCraftingMaterials() {
    }

    static CraftingMaterialsResult calculate(java.util.List<StrutrAapeMaterialsClient.MaterialRow> targetRows,
            java.util.List<StorageRepository.InventoryRow> storageRows) {
        return new CraftingMaterialsResult(
                false,
                "StrutrAape recipe integration is unavailable on Minecraft 1.21.1.",
                java.util.List.of(),
                java.util.List.of(),
                0,
                0,
                0);
    }

    /**
     * The materials argument is not read; the response always has available false, the error text,
     * and empty rows and missingRows arrays.
     */
    static JsonObject calculateJson(JsonArray materials) {
        JsonObject response = new JsonObject();
        response.addProperty("available", false);
        response.addProperty("error", "StrutrAape recipe integration is unavailable on Minecraft 1.21.1.");
        response.add("rows", new JsonArray());
        response.add("missingRows", new JsonArray());
        return response;
    }

    /**
     * Result of a material calculation; when available is false, rows and missingRows carry no
     * data and error gives the reason.
     */
    record CraftingMaterialsResult(
            boolean available,
            String error,
            java.util.List<StrutrAapeMaterialsClient.MaterialRow> rows,
            java.util.List<StrutrAapeMaterialsClient.MaterialRow> missingRows,
            int craftableTargets,
            int storedTargets,
            int storedItems) {
    }
}
