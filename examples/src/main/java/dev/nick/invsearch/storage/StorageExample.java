/*
 * Runs the client entrypoints, registers entries under minecraft:diamond, minecraft:stone and
 * minecraft:chest, fills three chest positions through open() and prints the records the
 * repository then holds. It next sets a material list, presses keys through press() and prints
 * outline boxes through frame(): once with default settings, once with a custom style written to
 * config/invsearch.json, and once after the list switches to stone. It ends by pressing three more
 * keys and printing the chat lines.
 */
package dev.nick.invsearch.storage;

import java.nio.file.*;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.strutraape.MaterialList;

public class StorageExample {
	/**
	 * Fetched once and shared by every helper, which set its fields directly.
	 */
	private static final class_310 CLIENT = class_310.method_1551();

	public static void main(String[] args) throws Exception {
		FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
		class_1792 diamond = class_7923.field_41178.register("minecraft:diamond", new class_1792());
		class_1792 stone = class_7923.field_41178.register("minecraft:stone", new class_1792());
		class_2248 chest = class_7923.field_41175.register("minecraft:chest", new class_2281());
		CLIENT.field_1724 = new class_746();
		CLIENT.field_1687 = new class_638("minecraft:overworld");
		CLIENT.server = new class_1132("Example World");

		// The first position gets a state built with class_2745.LEFT and class_2350.EAST and two
		// stacks, the second 30 stone, the third one renamed diamond.
		open(new class_2338(0, 64, 0), new class_2680(chest, class_2745.LEFT, class_2350.EAST), new class_1799(diamond, 12), new class_1799(stone, 64));
		open(new class_2338(4, 64, 0), new class_2680(chest), new class_1799(stone, 30));
		class_1799 renamed = new class_1799(diamond, 1).set(class_9334.CUSTOM_NAME, class_2561.method_43470("Lucky Diamond"));
		open(new class_2338(8, 64, 0), new class_2680(chest), renamed);
		System.out.println("indexed chests:");
		for (StorageRepository.ChestRecord record : StorageIndexerMod.repository().chests()) {
			System.out.println("  " + record.container_type + " at " + record.x + " " + record.y + " " + record.z + " in "
					+ record.world_key + " " + record.dimension + ": " + record.rows);
		}

		MaterialList.set(List.of(new MaterialList.Material("minecraft:diamond_block", "minecraft:diamond", 20, 64)));
		press("key.invsearch.highlight_needed");
		frame("outlines, default style:");
		// Written between two frames so only the second reads it, then deleted so the next run
		// starts from defaults.
		Path settings = FabricLoader.getInstance().getConfigDir().resolve("invsearch.json");
		Files.createDirectories(settings.getParent());
		Files.writeString(settings, "{\"highlightStyle\": \"custom\", \"containerColor\": \"#33CC66\"}");
		frame("outlines, custom style from config/invsearch.json:");
		Files.delete(settings);

		MaterialList.set(List.of(new MaterialList.Material("minecraft:stone", "minecraft:stone", 100, 64)));
		// 25 ticks 100 ms apart give about 2.5 seconds of real time before the next frame.
		for (int i = 0; i < 25; i++) {
			CLIENT.tick();
			Thread.sleep(100);
		}
		frame("outlines after the material list changed to stone:");

		press("key.invsearch.auto_craft");
		press("key.invsearch.auto_pull");
		press("key.invsearch.highlight_needed");
		System.out.println("chat:");
		CLIENT.method_44714().lines.forEach(line -> System.out.println("  " + line));
	}

	private static void open(class_2338 pos, class_2680 state, class_1799... stacks) {
		CLIENT.field_1687.setBlock(pos, state);
		class_1703 menu = new class_1703();
		for (int i = 0; i < stacks.length; i++) {
			menu.field_7761.add(new class_1735(slot -> stacks[slot], i));
		}
		CLIENT.field_1724.field_7512 = menu;
		CLIENT.field_1765 = new class_3965(pos);
		CLIENT.tick();
		// The single tick runs with this menu and class_3965 target in place; field_7512 is then
		// pointed back at field_7498 before the next call.
		CLIENT.field_1724.field_7512 = CLIENT.field_1724.field_7498;
	}

	private static void press(String key) throws InterruptedException {
		class_304.get(key).press();
		// Each press is followed by 10 ticks 20 ms apart, about 0.2 seconds.
		for (int i = 0; i < 10; i++) {
			CLIENT.tick();
			Thread.sleep(20);
		}
	}

	private static void frame(String title) {
		List<String> boxes = CLIENT.method_22940().method_23000().buffer.boxes;
		// Clearing first means the printed boxes come only from this one render at (0.5, 65.6,
		// -3).
		boxes.clear();
		CLIENT.render(new class_243(0.5, 65.6, -3));
		System.out.println(title);
		boxes.forEach(box -> System.out.println("  " + box));
	}
}
