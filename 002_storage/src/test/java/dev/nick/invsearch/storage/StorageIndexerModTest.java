/*
 * Boots the mod's client entrypoint once, then drives ticks, key presses and renders through
 * class_310.method_1551. It checks chest indexing, the highlight, auto-craft and auto-pull
 * hotkeys, outline drawing and StoredItemData encoding. Each test gets a fresh player, an
 * overworld level and an integrated server with a new name. Its world key therefore differs from
 * earlier tests, even though the one static StorageRepository keeps every earlier record.
 */
package dev.nick.invsearch.storage;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.strutraape.MaterialList;
import org.junit.jupiter.api.*;

class StorageIndexerModTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_1792 DIAMOND = class_7923.field_41178.register("minecraft:diamond", new class_1792());
    private static final class_1792 SHULKER = class_7923.field_41178.register("minecraft:shulker_box", new class_1747(new class_2480()));
    private static final class_2248 CHEST = class_7923.field_41175.register("minecraft:chest", new class_2281());
    /**
     * Counts the worlds created so far; the server name "world N" built from it is what tests
     * match against world keys.
     */
    private static int worlds;
    private StorageRepository repository;

    @BeforeAll
    static void start() {
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    @BeforeEach
    void joinANewWorld() {
        CLIENT.field_1724 = new class_746();
        CLIENT.field_1687 = new class_638("minecraft:overworld");
        CLIENT.server = new class_1132("world " + ++worlds);
        CLIENT.method_44714().lines.clear();
        repository = StorageIndexerMod.repository();
        // The repository is static and outlives each test, so the highlighted ids and the located
        // chest are cleared here.
        repository.setActiveHighlightItemIds(List.of());
        repository.setActiveLocatedChest(null);
        MaterialList.set(null);
    }

    /**
     * Places the block, fills a menu with one slot per stack, aims the crosshair at the block and
     * ticks once so StorageChestScanner records it. The open menu is then set back to field_7498,
     * so later ticks stop recording it again.
     */
    private void openChest(class_2338 pos, class_2680 state, class_1799... stacks) {
        CLIENT.field_1687.setBlock(pos, state);
        class_1703 menu = new class_1703();
        for (int i = 0; i < stacks.length; i++) {
            menu.field_7761.add(new class_1735(slot -> stacks[slot], i));
        }
        CLIENT.field_1724.field_7512 = menu;
        CLIENT.field_1765 = new class_3965(pos);
        CLIENT.tick();
        CLIENT.field_1724.field_7512 = CLIENT.field_1724.field_7498;
    }

    private static List<String> drawnBoxes() {
        List<String> boxes = CLIENT.method_22940().method_23000().buffer.boxes;
        boxes.clear();
        // The camera sits at (1, 60, 2), so a block at x 1 starts at 0 in the drawn boxes.
        CLIENT.render(new class_243(1, 60, 2));
        return new ArrayList<>(boxes);
    }

    private static void press(String key, String line) throws InterruptedException {
        class_304.get(key).press();
        // Ticks up to 300 times with 10 ms sleeps, about three seconds, until a chat line starts
        // with the expected text; the failure message lists every line.
        for (int i = 0; i < 300 && CLIENT.method_44714().lines.stream().noneMatch(said -> said.startsWith(line)); i++) {
            CLIENT.tick();
            Thread.sleep(10);
        }
        assertTrue(CLIENT.method_44714().lines.stream().anyMatch(said -> said.startsWith(line)), CLIENT.method_44714().lines::toString);
    }

    private static void needs(String itemId, int count) {
        MaterialList.set(List.of(new MaterialList.Material("", itemId, count, 64)));
    }

    private void highlights(String... ids) throws InterruptedException {
        // Polls up to 500 ticks, about five seconds, because the highlighted ids can change some
        // ticks after the material list does.
        for (int i = 0; i < 500 && !repository.activeHighlightItemIds().equals(Set.of(ids)); i++) {
            CLIENT.tick();
            Thread.sleep(10);
        }
        assertEquals(Set.of(ids), repository.activeHighlightItemIds());
    }

    @Test
    void openingAChestIndexesItsContents() {
        openChest(new class_2338(1, 64, 1), new class_2680(CHEST), new class_1799(DIAMOND, 3), class_1799.field_8037);
        // Aiming at another block and ticking with no chest open must not add a record. The last
        // record is therefore still the chest at (1, 64, 1), and its empty stack gives no row.
        CLIENT.field_1765 = new class_3965(new class_2338(2, 64, 1));
        CLIENT.tick();
        StorageRepository.ChestRecord chest = repository.chests().get(repository.chests().size() - 1);
        assertEquals("minecraft:chest", chest.container_type);
        assertEquals(List.of(new StorageRepository.InventoryRow("minecraft:diamond", "", 3)), chest.rows);
    }

    @Test
    void highlightKeyHighlightsTheChestsHoldingNeededMaterialsAndClears() throws InterruptedException {
        openChest(new class_2338(1, 64, 1), new class_2680(CHEST), new class_1799(DIAMOND, 3));
        needs("minecraft:diamond", 10);
        press("key.invsearch.highlight_needed", "[InvSearch] Highlighting chests with 1 needed material. 1 matching chest.");
        assertEquals(Set.of("minecraft:diamond"), repository.activeHighlightItemIds());
        press("key.invsearch.highlight_needed", "[InvSearch] Cleared needed materials highlight.");
        assertEquals(Set.of(), repository.activeHighlightItemIds());
    }

    @Test
    void refresherAppliesChangedRowsAndDropsASupersededResult() throws InterruptedException {
        needs("minecraft:diamond", 10);
        press("key.invsearch.highlight_needed", "[InvSearch] Highlighting chests with 1 needed material.");
        // Rows with a count of 0 are skipped, so only gold_ingot stays highlighted.
        MaterialList.set(List.of(new MaterialList.Material("", "minecraft:diamond", 0, 64), new MaterialList.Material("", "minecraft:gold_ingot", 2, 64)));
        highlights("minecraft:gold_ingot");

        needs("minecraft:diamond", 0);
        // Two fresh player objects ticked 200 ms apart must leave gold_ingot in place right away;
        // the ids empty out only later, which highlights() then waits for.
        CLIENT.field_1724 = new class_746();
        CLIENT.tick();
        Thread.sleep(200);
        CLIENT.field_1724 = new class_746();
        CLIENT.tick();
        assertEquals(Set.of("minecraft:gold_ingot"), repository.activeHighlightItemIds());
        highlights();
    }

    @Test
    void outlinesDrawTheMatchingChestsInTheDefaultOrCustomStyle() throws Exception {
        openChest(new class_2338(1, 64, 1), new class_2680(CHEST, class_2745.LEFT, class_2350.EAST), new class_1799(DIAMOND));
        openChest(new class_2338(5, 64, 1), new class_2680(CHEST), new class_1799(DIAMOND).set(class_9334.CUSTOM_NAME, class_2561.method_43470("Loot")));
        repository.setActiveHighlightItemIds(List.of("minecraft:diamond"));
        List<String> boxes = drawnBoxes();
        // Two chests give four boxes. The second ends at the named-diamond chest at x 5: 6 − 1 =
        // 5, 65 − 60 = 5 and 2 − 2 = 0, each grown by 0.004.
        assertEquals(4, boxes.size());
        assertTrue(boxes.get(1).endsWith("5.004, 5.004, 0.004] rgba 1.000 0.639 0.435 0.85"));
        // The double chest spans x 1 to 3, so relative to the camera it runs from 0 to 2 on x, 4
        // to 5 on y and −1 to 0 on z, widened by 0.025 on every side.
        assertTrue(boxes.get(2).startsWith("[-0.025, 3.975, -1.025 -> 2.025, 5.025, 0.025] rgba 0.541 0.392 1.000"));
        Path settings = FabricLoader.getInstance().getConfigDir().resolve("invsearch.json");
        Files.createDirectories(settings.getParent());
        Files.writeString(settings, "{\"highlightStyle\": \"custom\", \"containerColor\": \"#33CC66\"}");
        try {
            // "#33CC66" gives 51, 204 and 102 out of 255, printed as 0.200, 0.800 and 0.400, and
            // only two of the four boxes take that colour. Deleting the file afterwards makes
            // settings fall back to defaults for later tests.
            assertEquals(2, drawnBoxes().stream().filter(box -> box.contains("rgba 0.200 0.800 0.400")).count());
        } finally {
            Files.delete(settings);
        }
    }

    @Test
    void autoCraftKeyChecksTheRowsAgainstWhatThePlayerCarries() throws InterruptedException {
        press("key.invsearch.auto_craft", "[InvSearch] Could not read StrutrAape needed materials: StrutrAape has no material list.");
        // Two diamond rows of 6 and 8 are checked against the 10 diamonds the player carries.
        MaterialList.set(List.of(new MaterialList.Material("", "minecraft:diamond", 6, 64), new MaterialList.Material("", "minecraft:diamond", 8, 64)));
        CLIENT.field_1724.method_31548().main.set(0, new class_1799(DIAMOND, 10));
        CLIENT.method_44714().lines.clear();
        press("key.invsearch.auto_craft", "[InvSearch] Checking StrutrAape needed materials...");
        CLIENT.tick();
        assertEquals(List.of("[InvSearch] Checking StrutrAape needed materials..."), CLIENT.method_44714().lines);
        // With 2 class_1747 items whose field_49622 holds 7 diamonds in place of the loose
        // diamonds, the hotkey reports nothing missing.
        CLIENT.field_1724.method_31548().main.set(0, new class_1799(SHULKER, 2).set(class_9334.field_49622, new class_9288(List.of(new class_1799(DIAMOND, 7)))));
        press("key.invsearch.auto_craft", "[InvSearch] No needed materials are missing right now.");
    }

    @Test
    void autoPullKeySaysItIsUnavailable() throws InterruptedException {
        press("key.invsearch.auto_pull", "[InvSearch] Auto pull is unavailable on this Minecraft version.");
    }

    @Test
    void storedItemDataKeepsIdentityChangesOnly() {
        class_1799 named = new class_1799(DIAMOND).set(class_9334.CUSTOM_NAME, class_2561.method_43470("Loot")).set(class_9334.DAMAGE, 3);
        assertEquals("{\"minecraft:custom_name\":\"Loot\",\"minecraft:damage\":3}", StoredItemData.encode(named));
        assertEquals("a2fa348637382eca2d60c3ece8337b68889477f7d2fbcf92dda1954f08f367e5", StoredItemData.customVariant(named));
        assertEquals("Loot", StoredItemData.restore("minecraft:diamond", StoredItemData.encode(named)).method_57824(class_9334.CUSTOM_NAME).getString());
        // Damage alone encodes to an empty string, while custom_name is kept alongside it.
        assertEquals("", StoredItemData.encode(new class_1799(DIAMOND).set(class_9334.DAMAGE, 3)));
        class_1792 tag = class_7923.field_41178.register("minecraft:name_tag", new class_1792());
        tag.components.put(class_9334.CUSTOM_NAME, class_2561.method_43470("Tag"));
        // Clearing a component that the item type carries by default is written under a key
        // prefixed with "!".
        assertEquals("{\"!minecraft:custom_name\":{}}", StoredItemData.encode(new class_1799(tag).set(class_9334.CUSTOM_NAME, null)));
    }

    @Test
    void restoreRejectsBadInput() {
        // Blank data, an unknown item id, a JSON array, a custom_name of the wrong shape and a
        // 70000-character value must each restore to null.
        for (String[] input : new String[][] {{"minecraft:diamond", " "}, {"minecraft:nothing", "{}"}, {"minecraft:diamond", "[1]"},
                {"minecraft:diamond", "{\"minecraft:custom_name\":{}}"}, {"minecraft:diamond", "{\"a\":\"" + "x".repeat(70000) + "\"}"}}) {
            assertNull(StoredItemData.restore(input[0], input[1]));
        }
    }

    @Test
    void staleRecordsAreRemovedAndOtherDimensionsAndWorldsAreNotDrawn() {
        openChest(new class_2338(1, 64, 1), new class_2680(CHEST), new class_1799(DIAMOND));
        openChest(new class_2338(40, 64, 1), new class_2680(CHEST), new class_1799(DIAMOND));
        repository.setActiveHighlightItemIds(List.of("minecraft:diamond"));
        // The chest at x 40 is in an unloaded chunk and keeps its record. The one at x 1 is now
        // air and is dropped during the render, which leaves two boxes.
        CLIENT.field_1687.unloadChunk(new class_2338(40, 64, 1));
        CLIENT.field_1687.setBlock(new class_2338(1, 64, 1), new class_2680(class_7923.AIR));
        assertEquals(2, drawnBoxes().size());
        assertEquals(List.of(40), repository.chests().stream().filter(chest -> chest.world_key.endsWith(" " + worlds)).map(chest -> chest.x).toList());
        // Another dimension, and then another server name, each draw nothing for the chests
        // recorded here.
        CLIENT.field_1687 = new class_638("minecraft:the_nether");
        assertEquals(0, drawnBoxes().size());
        CLIENT.field_1687 = new class_638("minecraft:overworld");
        CLIENT.server = new class_1132("another world");
        assertEquals(0, drawnBoxes().size());
    }

    @Test
    void aLocatedChestIsDrawnAlone() {
        openChest(new class_2338(1, 64, 1), new class_2680(CHEST), new class_1799(DIAMOND));
        openChest(new class_2338(5, 64, 1), new class_2680(CHEST), new class_1799(SHULKER));
        repository.setActiveHighlightItemIds(List.of("minecraft:diamond"));
        // With a located chest set, only its boxes are drawn, even though it holds a shulker box
        // rather than the highlighted diamond. Here 5 − 1 = 4, minus the margin, gives "[3.9".
        repository.setActiveLocatedChest(new StorageRepository.LocatedChestTarget("singleplayer:world " + worlds, "minecraft:overworld", 5, 64, 1));
        List<String> boxes = drawnBoxes();
        assertEquals(2, boxes.size());
        assertTrue(boxes.stream().allMatch(box -> box.startsWith("[3.9")));
    }
}
