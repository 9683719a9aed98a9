package net.fabricmc.fabric.api.content.registry.v1;

import net.minecraft.class_1;
import net.minecraft.class_1605;
import net.minecraft.class_2056;

/**
 * Implementation of this interface should be used for registration of rarities
 * for items.
 */
public interface RarityProvider {
	/**
	 * Returns id (rarity) of provided itemStack.
	 * @param itemStack that is required to process.
	 * @return rarity id
	 */
	class_1605 getId(class_2056 itemStack);

	/**
	 * Returns formatting for rarity of provided itemStack.
	 * @param itemStack - required to process.
	 * @return chat text formatting
	 */
	class_1 getFormatting(class_2056 itemStack);
}
