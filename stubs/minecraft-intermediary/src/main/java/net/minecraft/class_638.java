// Stands in for Minecraft's client world (class_638).
package net.minecraft;

import java.util.*;

public class class_638 {
	private final class_5321 dimension;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Set<String> loadedChunks = new HashSet<>();

	public class_638(String dimension) {
		this.dimension = () -> class_2960.method_12829(dimension);
	}

	public class_5321 method_27983() {
		return dimension;
	}

	public boolean method_8477(class_2338 pos) {
		return loadedChunks.contains((pos.x() >> 4) + "," + (pos.z() >> 4));
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, new class_2680(class_7923.AIR));
	}

	public void setBlock(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
		loadedChunks.add((pos.x() >> 4) + "," + (pos.z() >> 4));
	}

	public void unloadChunk(class_2338 pos) {
		loadedChunks.remove((pos.x() >> 4) + "," + (pos.z() >> 4));
	}
}
