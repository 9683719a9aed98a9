/*
 * Fabric common entry point for the "asterion" namespace. It builds the block, item and entity
 * type as static fields and registers them, together with HeavyWater's fluid and bucket, under
 * asterion ids in onInitialize. It then initializes AsterionEnchantments and forwards every
 * server-side after-damage event to EnchantmentGameplay.
 */
package net.brasanix.asterion;

import net.brasanix.asterion.entity.MinotaurEntity;
import net.brasanix.asterion.fluid.HeavyWater;
import net.brasanix.asterion.fluid.TidalWaterBlock;
import net.brasanix.asterion.game.AsterionEnchantments;
import net.brasanix.asterion.game.EnchantmentGameplay;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Asterion implements ModInitializer {
    public static final String MOD_ID = "asterion";
    public static final Item AFTERBLOW = new Item(new Item.Properties());
    public static final TidalWaterBlock TIDAL_WATER = new TidalWaterBlock(BlockBehaviour.Properties.of());
    public static final EntityType<MinotaurEntity> MINOTAUR = new EntityType<>(MinotaurEntity::new, 1.4f, 2.9f);

    /**
     * For example, id("minotaur") gives asterion:minotaur.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        Registry.register(BuiltInRegistries.BLOCK, id("tidal_water"), TIDAL_WATER);
        Registry.register(BuiltInRegistries.FLUID, id("heavy_water"), HeavyWater.FLUID);
        Registry.register(BuiltInRegistries.ITEM, id("afterblow"), AFTERBLOW);
        Registry.register(BuiltInRegistries.ITEM, id("heavy_water_bucket"), HeavyWater.BUCKET);
        Registry.register(BuiltInRegistries.ENTITY_TYPE, id("minotaur"), MINOTAUR);
        AsterionEnchantments.initialize();
        // Passes damageTaken and blocked but not baseDamageTaken, so EnchantmentGameplay sees the
        // amount the entity actually took.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) ->
                EnchantmentGameplay.afterDamage(entity, source, damageTaken, blocked));
    }
}
