package net.brasanix.asterion;

import net.brasanix.asterion.game.AsterionEnchantments;
import net.brasanix.asterion.game.EnchantmentGameplay;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class Asterion implements ModInitializer {
    public static final String MOD_ID = "asterion";
    public static final Item AFTERBLOW = new Item(new Item.Properties());

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        AsterionEnchantments.initialize();
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) ->
                EnchantmentGameplay.afterDamage(entity, source, damageTaken, blocked));
    }
}
