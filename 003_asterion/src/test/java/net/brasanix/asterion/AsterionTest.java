/*
 * Drives the mod through server hits, entity ticks, registry lookups, block state checks, hand
 * submission and framebuffer binds, asserting exact numbers. JUnit builds a fresh instance per
 * test, so the level, the entities and the enchanted chest piece start over each time, while
 * static switches, the renderer device and GlStateManager.CALLS carry across tests and are set or
 * cleared by the tests that rely on them.
 */
package net.brasanix.asterion;

import static net.brasanix.asterion.Asterion.*;
import static net.brasanix.asterion.game.AsterionEnchantments.Kind.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.meekdev.amnetic.client.gbuffer.internal.GBufferTargets;
import com.meekdev.amnetic.client.instanced.internal.MainTargetFramebuffer;
import com.meekdev.amnetic.client.pipeline.internal.*;
import com.mojang.blaze3d.opengl.*;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.renderpearl.api.GpuDevice;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.backend.opengl.*;
import net.brasanix.asterion.client.RenderResiduePass;
import net.brasanix.asterion.client.cinematic.CrucibleCamera;
import net.brasanix.asterion.client.cinematic.studio.CutsceneStudio;
import net.brasanix.asterion.client.ragdoll.DismembermentEngine;
import net.brasanix.asterion.effect.WitnessCaptureFence;
import net.brasanix.asterion.fluid.*;
import net.brasanix.asterion.game.AsterionEnchantments;
import net.brasanix.asterion.port.client.AmneticFramebufferState;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import org.joml.Matrix4f;
import org.junit.jupiter.api.*;

class AsterionTest {
    /**
     * Every armor piece here is this item, so max damage is 100 and a piece at damage 97 has 3
     * points left.
     */
    private static final Item ARMOR = new Item(new Item.Properties().durability(100));
    private final ServerLevel level = new ServerLevel();
    private final Player attacker = new Player(level);
    private final LivingEntity victim = new LivingEntity(new EntityType<>(0.6f, 1.95f), level);
    /**
     * Declared after attacker because armor() enchants through that field; starting at damage 10
     * with level 3, each steal is at most min(2 × 3, 10) = 6.
     */
    private final ItemStack stealing = armor(10, DURABILITY_STEAL, 3);
    private final Minecraft minecraft = Minecraft.getInstance();
    private final LocalPlayer player = new LocalPlayer(new Level());

    {
        // Worn on the chest so the steal tests can look for a donor in the matching slot.
        attacker.setItemSlot(EquipmentSlot.CHEST, stealing);
    }

    @BeforeAll
    static void start() {
        // Runs every main entrypoint once before any test so the registry lookups and MINOTAUR
        // below find the mod's content.
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
    }

    /**
     * A null kind leaves the stack plain; otherwise enchanting goes through
     * AsterionEnchantments.enchant with attacker as the entity argument.
     */
    private ItemStack armor(int damage, AsterionEnchantments.Kind kind, int enchantment) {
        ItemStack stack = new ItemStack(ARMOR);
        stack.setDamageValue(damage);
        if (kind != null) {
            AsterionEnchantments.enchant(stack, kind, enchantment, attacker);
        }
        return stack;
    }

    /**
     * The attacker is both direct and causing entity, the one shape the tests show earns the bonus
     * and the steal.
     */
    private DamageSource melee(LivingEntity from) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, from, from);
    }

    /**
     * The returned value is the stack's total damage, so passing boots already worn continues from
     * what they have.
     */
    private static int damageAfterTicks(LivingEntity wearer, ItemStack boots, int ticks) {
        wearer.setItemSlot(EquipmentSlot.FEET, boots);
        for (int i = 0; i < ticks; i++) {
            wearer.tick();
        }
        return boots.getDamageValue();
    }

    @Test
    void minosKillerAddsMeleeDamage() {
        // A plain hit of 4 takes health from 20 to 16, the baseline for the checks below.
        victim.hurtServer(level, melee(attacker), 4);
        assertEquals(16, victim.getHealth(), 1e-4);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, armor(0, MINOS_KILLER, 2));
        // For a 2×3 box the bonus is 2 × 0.5 × (6 − 1) = 5, capped at 2 × 1.5 = 3, so health ends
        // at 20 − 7 = 13.
        LivingEntity giant = new LivingEntity(new EntityType<>(2, 3), level);
        LivingEntity minotaur = MINOTAUR.create(level);
        for (LivingEntity target : new LivingEntity[] {victim, giant, minotaur}) {
            target.hurtServer(level, melee(attacker), 4);
        }
        // For 0.6×1.95 the bonus is 2 × 0.5 × (1.17 − 1) = 0.17, under the cap, so health goes
        // from 16 to 11.83.
        assertEquals(16 - 4 - 2 * 0.5f * (0.6f * 1.95f - 1), victim.getHealth(), 1e-4);
        assertEquals(13, giant.getHealth(), 1e-4);
        assertEquals(13, minotaur.getHealth(), 1e-4);
    }

    @Test
    void durabilityStealMovesDurabilityFromTheVictim() {
        victim.setItemSlot(EquipmentSlot.CHEST, armor(0, null, 0));
        // Steal is min(6, worn damage 10, donor's 100 left) = 6: the enchanted chest drops from 10
        // to 4 and the victim's rises from 0 to 6.
        victim.hurtServer(level, melee(attacker), 4);
        assertEquals(4, stealing.getDamageValue());
        assertEquals(6, victim.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
    }

    @Test
    void celestialCurseWearsArmorAtItsInterval() {
        // Level 1 wears one point per 1200 ticks: none after 1199, and the same boots reach 1 on
        // the next tick.
        assertEquals(0, damageAfterTicks(victim, armor(0, CELESTIAL_CURSE, 1), 1199));
        assertEquals(1, damageAfterTicks(victim, victim.getItemBySlot(EquipmentSlot.FEET), 1));
        // Level 2 halves the interval to 600, so 1200 ticks give two points.
        assertEquals(2, damageAfterTicks(new LivingEntity(EntityType.PLAYER, level), armor(0, CELESTIAL_CURSE, 2), 1200));
    }

    @Test
    void levelsAreCappedAndEnchantClamped() {
        ItemStack boots = armor(0, SWIFTY_WATER, 9);
        victim.setItemSlot(EquipmentSlot.FEET, boots);
        assertEquals(3, AsterionEnchantments.swifty(victim));
        // Enchanting at 0 is clamped up, so the level reads 1.
        AsterionEnchantments.enchant(boots, SWIFTY_WATER, 0, victim);
        assertEquals(1, AsterionEnchantments.level(boots, SWIFTY_WATER, victim));
        // This enchants through the registry, bypassing AsterionEnchantments.enchant, so reading 5
        // from level 7 shows the cap also holds on read.
        boots.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(DURABILITY_STEAL.key).orElseThrow(), 7);
        assertEquals(5, AsterionEnchantments.level(boots, DURABILITY_STEAL, victim));
        assertEquals(0, AsterionEnchantments.level(ItemStack.EMPTY, DURABILITY_STEAL, victim));
    }

    @Test
    void tidalWaterIsHeavyWaterBucketedOnlyWhenFull() {
        assertSame(TIDAL_WATER, BLOCK.getValue(id("tidal_water")));
        assertSame(HeavyWater.FLUID, FLUID.getValue(id("heavy_water")));
        assertSame(AFTERBLOW, ITEM.getValue(id("afterblow")));
        assertSame(HeavyWater.BUCKET, ITEM.getValue(id("heavy_water_bucket")));
        assertSame(MINOTAUR, ENTITY_TYPE.getValue(id("minotaur")));
        TidalWaterBlock block = TIDAL_WATER;
        BlockPos pos = new BlockPos(0, 64, 0);
        // Level 5 is a partial tide: heavy water of height 5/9, nothing rendered, no shape and
        // nothing to pick up.
        BlockState partial = block.defaultBlockState().setValue(TidalWaterBlock.LEVEL, 5);
        level.setBlock(pos, partial, 3);
        assertSame(HeavyWater.FLUID, level.getFluidState(pos).type());
        assertEquals(5 / 9f, level.getFluidState(pos).height());
        assertEquals(RenderShape.INVISIBLE, partial.getRenderShape());
        assertTrue(partial.getShape(level, pos).isEmpty());
        assertTrue(block.pickupBlock(null, level, pos, partial).isEmpty());
        level.setBlock(pos, block.defaultBlockState(), 3);
        assertTrue(block.pickupBlock(null, level, pos, block.defaultBlockState()).is(HeavyWater.BUCKET));
        assertSame(Blocks.AIR.defaultBlockState(), level.getBlockState(pos));
        assertEquals(SoundEvents.BUCKET_FILL, block.getPickupSound().orElseThrow());
    }

    @Test
    void onlyDirectMeleeAttackersCount() {
        attacker.setItemSlot(EquipmentSlot.MAINHAND, armor(0, MINOS_KILLER, 3));
        victim.setItemSlot(EquipmentSlot.CHEST, armor(0, null, 0));
        // Neither an arrow nor a mob attack whose direct entity is the victim counts: health falls
        // only by 4 + 4 to 12, where Minos Killer III would add 0.255 per hit, and the chest stays
        // at 10.
        victim.hurtServer(level, new DamageSource(DamageTypes.ARROW, attacker, attacker), 4);
        victim.hurtServer(level, new DamageSource(DamageTypes.MOB_ATTACK, victim, attacker), 4);
        assertEquals(12, victim.getHealth(), 1e-4);
        assertEquals(10, stealing.getDamageValue());
    }

    @Test
    void selfAndBlockedHitsSkipDurabilitySteal() {
        victim.setItemSlot(EquipmentSlot.CHEST, armor(0, null, 0));
        // The event is fired by hand with blocked set to true, then the attacker hits itself;
        // neither may repair the chest piece.
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(victim, melee(attacker), 4, 4, true);
        attacker.hurtServer(level, melee(attacker), 4);
        assertEquals(10, stealing.getDamageValue());
    }

    @Test
    void donorIsTheSameSlotElseTheFirstArmorWithDurability() {
        // The chest slot is empty and the head piece has nothing left, so the 6 points come from
        // the feet.
        victim.setItemSlot(EquipmentSlot.HEAD, armor(100, null, 0));
        victim.setItemSlot(EquipmentSlot.FEET, armor(0, null, 0));
        victim.hurtServer(level, melee(attacker), 1);
        assertEquals(6, victim.getItemBySlot(EquipmentSlot.FEET).getDamageValue());
        assertEquals(100, victim.getItemBySlot(EquipmentSlot.HEAD).getDamageValue());
    }

    @Test
    void donorBreaksAtMaxDamage() {
        // Only 3 points remain, so 10 − 3 = 7, and the donor reaching its max damage of 100 leaves
        // the slot empty.
        victim.setItemSlot(EquipmentSlot.CHEST, armor(97, null, 0));
        victim.hurtServer(level, melee(attacker), 1);
        assertEquals(7, stealing.getDamageValue());
        assertTrue(victim.getItemBySlot(EquipmentSlot.CHEST).isEmpty());
    }

    @Test
    void celestialCurseSkipsCreativePlayersAndClients() {
        attacker.setCreative(true);
        assertEquals(0, damageAfterTicks(attacker, armor(0, CELESTIAL_CURSE, 2), 1200));
        // An entity in a plain Level rather than a ServerLevel is skipped as well.
        LivingEntity client = new LivingEntity(EntityType.PLAYER, new Level());
        assertEquals(0, damageAfterTicks(client, armor(0, CELESTIAL_CURSE, 2), 1200));
    }

    private List<SubmitNodeCollector.Item> submittedHands() {
        minecraft.player = player;
        SubmitNodeCollector collector = new SubmitNodeCollector();
        minecraft.gameRenderer.handsRenderer.submitHandsWithItems(new PoseStack(), collector, player, 0);
        return collector.items;
    }

    private static void bindDrawAndRead(int draw, int read) {
        GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, draw);
        GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, read);
    }

    @Test
    void handsAreHiddenWhileTheCameraACutsceneOrATumbleIsOn() {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Asterion.AFTERBLOW));
        assertEquals(1, submittedHands().size());
        CrucibleCamera.setActive(true);
        assertEquals(0, submittedHands().size());
        CrucibleCamera.setActive(false);
        CutsceneStudio.setActive(true);
        assertEquals(0, submittedHands().size());
        // Each switch is turned off before the next, so every zero comes from one cause alone.
        CutsceneStudio.setActive(false);
        DismembermentEngine.INSTANCE.setPlayerTumbling(player.getId(), true);
        assertEquals(0, submittedHands().size());
    }

    @Test
    void afterblowInUseTakesTheGuardPoseInItsHand() {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Asterion.AFTERBLOW));
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Asterion.AFTERBLOW));
        player.startUsingItem(InteractionHand.MAIN_HAND);
        List<SubmitNodeCollector.Item> items = submittedHands();
        // Matrix4f equality is exact per element, so the pose must be this translation followed by
        // a 65° turn about +Z; the off hand keeps the identity.
        Matrix4f guard = new Matrix4f().translate(-0.22f, 0.06f, -0.15f).rotate(Axis.ZP.rotationDegrees(65));
        assertEquals(guard, items.get(0).pose());
        assertEquals(new Matrix4f(), items.get(1).pose());
    }

    @Test
    void amneticBindsKeepTheFramebufferBindingsOnOpenGlOnly() {
        bindDrawAndRead(3, 4);
        GBufferTargets gBuffer = new GBufferTargets(9);
        // On OpenGL both the G-buffer and the main target put back draw 3 and read 4.
        gBuffer.restore(gBuffer.bind());
        assertEquals(new AmneticFramebufferState(3, 4), AmneticFramebufferState.capture());
        MainTargetFramebuffer.restore(MainTargetFramebuffer.bind());
        assertEquals(new AmneticFramebufferState(3, 4), AmneticFramebufferState.capture());
        // Under a Vulkan device the same calls leave both bindings at 3; finally restores OpenGL
        // because the device is static and later tests need it.
        RenderSystem.initRenderer(new GpuDevice("Vulkan"));
        try {
            gBuffer.restore(gBuffer.bind());
            assertEquals(new AmneticFramebufferState(3, 3), AmneticFramebufferState.capture());
        } finally {
            RenderSystem.initRenderer(new GpuDevice("OpenGL"));
        }
    }

    @Test
    void aFailedAmneticBindRestoresAtOnce() {
        bindDrawAndRead(3, 4);
        // A G-buffer built with 0 returns −1 from bind, and the earlier bindings are already back
        // without any restore.
        assertEquals(-1, new GBufferTargets(0).bind());
        assertEquals(new AmneticFramebufferState(3, 4), AmneticFramebufferState.capture());
    }

    @Test
    void disposingTheLayerSystemClearsTheRedirect() {
        LayerRedirect.set(7);
        new LayerSystem().dispose();
        assertNull(LayerRedirect.get());
    }

    @Test
    void theEncoderBindsAgainAfterARawPass() {
        GlCommandEncoder encoder = new GlCommandEncoder();
        RenderPipeline pipeline = new RenderPipeline("minecraft:solid");
        GlProgram program = new GlProgram(12);
        GlStateManager.CALLS.clear();
        // The repeated setup with the same program issues no second call.
        encoder.trySetup(pipeline, program);
        encoder.trySetup(pipeline, program);
        // This rebinds the same framebuffers but bumps the render-state counter, which is what
        // makes the third setup use the program again.
        AmneticFramebufferState.capture().restore();
        encoder.trySetup(pipeline, program);
        assertEquals(List.of("use program 12", "use program 12"), GlStateManager.CALLS);
    }

    @Test
    void eachFrameCopiesTheResidueInsideTheFenceOnly() {
        minecraft.player = null;
        GlStateManager.CALLS.clear();
        minecraft.gameRenderer.render();
        String from = " from " + minecraft.getMainRenderTarget().frameBufferId + " to ";
        // Trailing digits are stripped because the destination id is not fixed by the test.
        assertEquals(List.of("blit colour" + from, "blit depth" + from), GlStateManager.CALLS.stream().map(call -> call.replaceAll("\\d+$", "")).toList());
        assertFalse(WitnessCaptureFence.isOpen());
        // Outside a frame the fence is closed, so finishing the world again adds no blit and the
        // count stays at 2.
        RenderResiduePass.finishWorld();
        assertEquals(2, GlStateManager.CALLS.size());
    }
}
