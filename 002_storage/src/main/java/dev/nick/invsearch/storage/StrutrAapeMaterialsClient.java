/*
 * Reads the StrutrAape mod's current material list into MaterialRow values and wraps them in a
 * Snapshot with an empty error. When the mod is absent, has no list, or the call throws, the
 * snapshot is unavailable, with no rows and a reason in error.
 */
package dev.nick.invsearch.storage;

import java.util.List;

import net.strutraape.MaterialList;

final class StrutrAapeMaterialsClient {
    private StrutrAapeMaterialsClient() {
    }

    record MaterialRow(String blockId, String itemId, int count, int maxStackSize, int stacks, int remainder) {
    }

    record Snapshot(boolean available, List<MaterialRow> rows, String error) {
    }

    static Snapshot remainingMaterialsSnapshot() {
        if (!StorageIndexerMod.strutrAapeInstalled()) {
            return unavailable("StrutrAape is not installed.");
        }
        try {
            List<MaterialList.Material> materials = MaterialList.current();
            if (materials == null) {
                return unavailable("StrutrAape has no material list.");
            }
            // Splits remaining into full stacks and a remainder: 150 with a max of 64 gives 2
            // stacks and 22 left over. A max of 0 throws ArithmeticException, which the catch
            // turns into an unavailable snapshot.
            return new Snapshot(true, materials.stream().map(material -> new MaterialRow(
                    material.blockId(),
                    material.itemId(),
                    material.remaining(),
                    material.maxStackSize(),
                    material.remaining() / material.maxStackSize(),
                    material.remaining() % material.maxStackSize()
            )).toList(), "");
        } catch (RuntimeException | LinkageError e) {
            return unavailable("StrutrAape failed: " + e.getMessage());
        }
    }

    private static Snapshot unavailable(String error) {
        return new Snapshot(false, List.of(), error);
    }
}
