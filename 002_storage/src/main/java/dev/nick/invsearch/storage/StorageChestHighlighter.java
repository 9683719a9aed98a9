/*
 * Draws outlines around storage containers after the world renders, once register has hooked
 * renderHighlights into WorldRenderEvents.LAST. Each frame it picks boxes from the repository: the
 * single actively located chest when one is set, otherwise the exact and related matches from
 * StorageHighlightCache for the current world scope. Each candidate must be in the current
 * dimension and pass StorageKnownChestValidator before a box is built. Double chests expand to
 * cover both halves, and boxes are deduplicated by their coordinates. Related boxes are drawn
 * first, then exact ones, in colours chosen by the repository's highlight style.
 */
package dev.nick.invsearch.storage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4668;
import net.minecraft.class_761;

/**
 * Extends class_1921 so the line layer below can use the protected static state fields it
 * inherits; the private constructor only satisfies the superclass.
 */
final class StorageChestHighlighter extends class_1921 {
    /**
     * ARGB colour constants. renderBox reads only the low 24 bits, so the leading alpha byte has
     * no effect and alpha comes from its own argument.
     */
    private static final int LOGO_COPPER = 0xFFFFA36F;
    static final int LOGO_VIOLET = 0xFF8A64FF;
    private static final int LOGO_ICE = 0xFFC7E8FF;
    private static final int LOGO_GOLD = 0xFFFFC66D;
    /**
     * Custom line layer fed through the client's buffered consumers; renderHighlights flushes it
     * once after queuing all boxes.
     */
    private static final class_1921 HIGHLIGHT_LINES = class_1921.method_24048(
            "invsearch_highlight_lines",
            class_290.field_29337,
            class_293.class_5596.field_27377,
            1536,
            class_1921.class_4688.method_23598()
                    .method_34578(StorageChestHighlighter.field_29433)
                    .method_23609(new class_4668.class_4677(OptionalDouble.empty()))
                    .method_23607(StorageChestHighlighter.field_22241)
                    .method_23615(StorageChestHighlighter.field_21370)
                    .method_23604(StorageChestHighlighter.field_21346)
                    .method_23616(StorageChestHighlighter.field_21350)
                    .method_23603(StorageChestHighlighter.field_21345)
                    .method_23617(false)
    );

    private StorageChestHighlighter() {
        super("invsearch_highlight", class_290.field_29337, class_293.class_5596.field_27377, 1536, false, false, () -> {
        }, () -> {
        });
    }

    /**
     * Each call registers another listener, so calling this twice would draw every outline twice
     * per frame.
     */
    static void register() {
        WorldRenderEvents.LAST.register(StorageChestHighlighter::renderHighlights);
    }

    private static void renderHighlights(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        StorageRepository repository = StorageIndexerMod.repository();
        // Nothing is drawn until a player, a world and the repository all exist and a world scope
        // can be resolved.
        if (client.field_1724 == null || client.field_1687 == null || repository == null) {
            return;
        }

        StorageChestScanner.WorldScope worldScope = StorageChestScanner.worldScope(client);
        if (worldScope == null) {
            return;
        }
        // The dimension id as text, compared with each stored dimension string in
        // isHighlightablePosition.
        String currentDimension = client.field_1687.method_27983().method_29177().toString();

        // Maps keyed by boxKey, so a double chest reached through both halves, or listed twice,
        // yields one box; LinkedHashMap keeps the drawing order stable.
        Map<String, class_238> exactBoxes = new LinkedHashMap<>();
        Map<String, class_238> relatedBoxes = new LinkedHashMap<>();
        StorageRepository.LocatedChestTarget locatedChest = repository.activeLocatedChest();
        // An active located chest replaces the cached match sets entirely. It is drawn as an exact
        // box only when it belongs to the current world scope and passes the position checks;
        // otherwise nothing is drawn.
        if (locatedChest != null) {
            if (locatedChest.world_key().equals(worldScope.key()) &&
                    isHighlightablePosition(
                            client,
                            repository,
                            locatedChest.world_key(),
                            locatedChest.dimension(),
                            locatedChest.x(),
                            locatedChest.y(),
                            locatedChest.z(),
                            null,
                            currentDimension
                    )) {
                class_238 box = chestHighlightBox(
                        client,
                        locatedChest.x(),
                        locatedChest.y(),
                        locatedChest.z()
                );
                exactBoxes.put(boxKey(box), box);
            }
        } else {
            StorageHighlightCache.MatchSet matches = StorageHighlightCache.matches(repository, worldScope.key());
            addChestBoxes(client, repository, matches.exact(), currentDimension, exactBoxes);
            addChestBoxes(client, repository, matches.related(), currentDimension, relatedBoxes);
        }
        // Returning here skips fetching the buffer and flushing an empty layer.
        if (exactBoxes.isEmpty() && relatedBoxes.isEmpty()) {
            return;
        }

        // A fresh identity matrix stack, so vertex positions come straight from the
        // camera-relative boxes computed in renderBox.
        class_4587 matrices = new class_4587();
        class_243 camera = context.camera().method_19326();
        class_4597.class_4598 consumers = client.method_22940().method_23000();
        class_4588 buffer = consumers.getBuffer(HIGHLIGHT_LINES);
        int customColor = repository.customHighlightColor(StorageHighlightColor.CONTAINER);
        // In custom style each box gets one outline in the repository's container colour;
        // otherwise it gets two nested outlines in fixed colours.
        boolean custom = repository.highlightStyle() == StorageHighlightStyle.CUSTOM;

        // Related boxes are queued before exact ones, so where they overlap the exact outlines are
        // drawn later. Outer outlines grow by 0.018 for related and 0.025 for exact boxes, and
        // inner ones by 0.004 and 0.006, so the two lines sit apart just outside the block faces.
        for (class_238 box : relatedBoxes.values()) {
            renderBox(matrices, buffer, box.method_1014(0.018), camera, custom ? customColor : LOGO_GOLD, 0.95f);
            if (!custom) {
                renderBox(matrices, buffer, box.method_1014(0.004), camera, LOGO_COPPER, 0.85f);
            }
        }
        for (class_238 box : exactBoxes.values()) {
            renderBox(matrices, buffer, box.method_1014(0.025), camera, custom ? customColor : LOGO_VIOLET, 1.0f);
            if (!custom) {
                renderBox(matrices, buffer, box.method_1014(0.006), camera, LOGO_ICE, 0.9f);
            }
        }
        // Flushes this layer's queued lines now, inside the LAST render event.
        consumers.method_22994(HIGHLIGHT_LINES);
    }

    private static void renderBox(
            class_4587 matrices,
            class_4588 buffer,
            class_238 box,
            class_243 camera,
            int color,
            float alpha
    ) {
        // Extracts the 8-bit channels as floats from 0 to 1. For example, LOGO_VIOLET 0xFF8A64FF
        // gives red 138/255 ≈ 0.541, green 100/255 ≈ 0.392 and blue 1.0.
        float red = ((color >>> 16) & 0xFF) / 255.0f;
        float green = ((color >>> 8) & 0xFF) / 255.0f;
        float blue = (color & 0xFF) / 255.0f;
        // The box is shifted by the camera position first because the matrix stack carries no
        // camera translation.
        class_761.method_22982(
                matrices,
                buffer,
                StorageChestHighlightGeometry.cameraRelative(box, camera),
                red,
                green,
                blue,
                alpha
        );
    }

    private static class_238 chestHighlightBox(class_310 client, StorageRepository.ChestRecord chest) {
        return chestHighlightBox(client, chest.x, chest.y, chest.z);
    }

    /**
     * Unloaded positions get a plain one-block box, as does anything that is not a class_2281
     * block whose field_10770 value differs from field_12569.
     */
    private static class_238 chestHighlightBox(class_310 client, int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        if (client.field_1687 != null && client.field_1687.method_8477(pos)) {
            class_2680 state = client.field_1687.method_8320(pos);
            if (state.method_26204() instanceof class_2281 &&
                    state.method_11654(class_2281.field_10770) != class_2745.field_12569) {
                // Spans this block and its neighbour in the direction method_9758 returns.
                // method_54784 covers both positions, so either half of the same pair gives the
                // same box and the same key.
                class_2350 facing = class_2281.method_9758(state);
                class_2338 otherPos = pos.method_10093(facing);
                return class_238.method_54784(pos, otherPos);
            }
        }
        return new class_238(pos);
    }

    private static void addChestBoxes(
            class_310 client,
            StorageRepository repository,
            List<StorageRepository.ChestRecord> chests,
            String currentDimension,
            Map<String, class_238> target
    ) {
        // Chests that fail the checks are skipped, and boxes are stored by key, so a later
        // identical box replaces an earlier one.
        for (StorageRepository.ChestRecord chest : chests) {
            if (!isHighlightableChest(client, repository, chest, currentDimension)) {
                continue;
            }
            class_238 box = chestHighlightBox(client, chest);
            target.put(boxKey(box), box);
        }
    }

    private static boolean isHighlightableChest(
            class_310 client,
            StorageRepository repository,
            StorageRepository.ChestRecord chest,
            String currentDimension
    ) {
        // Passes the record's container type, whereas the located-chest path passes null.
        return isHighlightablePosition(
                client,
                repository,
                chest.world_key,
                chest.dimension,
                chest.x,
                chest.y,
                chest.z,
                chest.container_type,
                currentDimension
        );
    }

    private static boolean isHighlightablePosition(
            class_310 client,
            StorageRepository repository,
            String worldKey,
            String dimension,
            int x,
            int y,
            int z,
            String containerType,
            String currentDimension
    ) {
        // The short-circuit order means the validator runs only for positions in the current
        // dimension that are outside the invsearch: namespace; keepOrRemove's result then decides.
        return dimension != null &&
                dimension.equals(currentDimension) &&
                !dimension.startsWith("invsearch:") &&
                StorageKnownChestValidator.keepOrRemove(
                        client,
                        repository,
                        worldKey,
                        dimension,
                        x,
                        y,
                        z,
                        containerType
                );
    }

    /**
     * Key built from the six box bounds. For example, a double chest at x 10 and 11, y 64, z 5
     * gives "10.0,64.0,5.0:12.0,65.0,6.0".
     */
    private static String boxKey(class_238 box) {
        return box.field_1323 + "," + box.field_1322 + "," + box.field_1321 + ":" +
                box.field_1320 + "," + box.field_1325 + "," + box.field_1324;
    }

}
