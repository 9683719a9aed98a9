/*
 * Moves both corners of a class_238 into camera space by subtracting the class_243 camera's
 * coordinates from each matching field, so highlight outlines can be drawn relative to the viewer.
 */
package dev.nick.invsearch.storage;

import net.minecraft.class_238;
import net.minecraft.class_243;

final class StorageChestHighlightGeometry {
    private StorageChestHighlightGeometry() {
    }

    static class_238 cameraRelative(class_238 box, class_243 camera) {
        return new class_238(
                box.field_1323 - camera.field_1352, box.field_1322 - camera.field_1351, box.field_1321 - camera.field_1350,
                box.field_1320 - camera.field_1352, box.field_1325 - camera.field_1351, box.field_1324 - camera.field_1350
        );
    }
}
