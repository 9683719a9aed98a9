/*
 * Exercises two v1 content-registry callbacks with inline implementations: a harvest listener that
 * allows any block whose hardness is not negative, so stone (1.5) passes and bedrock (-1) fails,
 * and a rarity provider that gives nether_star the id "epic" and everything else "common", then
 * derives the formatting from that id, LIGHT_PURPLE for epic and WHITE otherwise.
 */
package examples;

import net.fabricmc.fabric.api.content.registry.v1.*;
import net.minecraft.*;

public class V1Example {
	public static void main(String[] args) {
		PlayerBlockHarvestListener listener = (player, blockState, world) -> blockState.hardness() >= 0;
		RarityProvider rarity = new RarityProvider() {
			@Override
			public class_1605 getId(class_2056 itemStack) {
				return new class_1605(itemStack.item().equals("nether_star") ? "epic" : "common");
			}

			@Override
			public class_1 getFormatting(class_2056 itemStack) {
				return getId(itemStack).id().equals("epic") ? class_1.LIGHT_PURPLE : class_1.WHITE;
			}
		};
		for (class_1372 block : new class_1372[] {new class_1372("stone", 1.5f), new class_1372("bedrock", -1f)}) {
			System.out.println("canHarvest " + block.block() + ": " + listener.canHarvest(new class_99("Steve"), block, new class_1963()));
		}
		for (class_2056 stack : new class_2056[] {new class_2056("nether_star"), new class_2056("dirt")}) {
			System.out.println("rarity " + stack.item() + ": " + rarity.getId(stack).id() + " " + rarity.getFormatting(stack));
		}
	}
}
