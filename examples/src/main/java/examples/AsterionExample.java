/*
 * Runs the main entrypoints, then prints one line per feature: melee damage with and without Minos
 * Killer III, a Durability Steal V repair, Celestial Curse II wear over 1200 ticks, tidal water
 * pickup at two levels, hand items submitted under each hiding switch, the Afterblow guard pose,
 * and the framebuffer bindings left by a G-buffer bind and restore on OpenGL and on Vulkan.
 */
package examples;

import java.util.List;

import com.meekdev.amnetic.client.gbuffer.internal.GBufferTargets;
import com.mojang.blaze3d.opengl.*;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.renderpearl.api.GpuDevice;
import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.client.cinematic.CrucibleCamera;
import net.brasanix.asterion.client.cinematic.studio.CutsceneStudio;
import net.brasanix.asterion.client.ragdoll.DismembermentEngine;
import net.brasanix.asterion.fluid.*;
import net.brasanix.asterion.game.AsterionEnchantments.Kind;
import net.brasanix.asterion.game.AsterionEnchantments;
import net.brasanix.asterion.port.client.AmneticFramebufferState;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class AsterionExample {
	private static final Item ARMOR = new Item(new Item.Properties().durability(100));

	public static void main(String[] args) {
		FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		DamageSource hit = new DamageSource(DamageTypes.PLAYER_ATTACK, player, player);
		LivingEntity zombie = new LivingEntity(new EntityType<>(0.6f, 1.95f), level);
		LivingEntity minotaur = Asterion.MINOTAUR.create(level);
		zombie.hurtServer(level, hit, 4);
		// Health starts at 20, so a plain hit of 4 prints 4.
		float plainHit = 20 - zombie.getHealth();
		player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Kind.MINOS_KILLER, 3, player));
		// Minos Killer III on 0.6×1.95 adds 3 × 0.5 × (1.17 − 1) ≈ 0.255, under the cap of 4.5, so
		// the zombie line reads about 4.255; the minotaur takes the cap, reading 4 + 4.5 = 8.5.
		zombie.hurtServer(level, hit, 4);
		minotaur.hurtServer(level, hit, 4);
		System.out.println("a hit of 4 deals " + plainHit + ", with Minos Killer III "
				+ (16 - zombie.getHealth()) + ", to a minotaur " + (20 - minotaur.getHealth()));

		ItemStack worn = enchanted(Kind.DURABILITY_STEAL, 5, player);
		// Damage 20 at level V allows min(2 × 5, 20, 100) = 10 from the minotaur's matching chest
		// slot, so the printed values work out to 20 -> 10 and 0 -> 10.
		worn.setDamageValue(20);
		player.setItemSlot(EquipmentSlot.CHEST, worn);
		minotaur.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ARMOR));
		minotaur.hurtServer(level, hit, 1);
		System.out.println("Durability Steal V: worn damage 20 -> " + worn.getDamageValue() + ", minotaur's 0 -> "
				+ minotaur.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
		zombie.setItemSlot(EquipmentSlot.CHEST, enchanted(Kind.CELESTIAL_CURSE, 2, zombie));
		// Level II wears a point every 600 ticks, so 1200 ticks give damage 2.
		for (int i = 0; i < 1200; i++) {
			zombie.tick();
		}
		System.out.println("Celestial Curse II, 1200 ticks: damage " + zombie.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());

		TidalWaterBlock tidal = Asterion.TIDAL_WATER;
		BlockPos pos = new BlockPos(0, 64, 0);
		// Each level is placed and then picked up; the tests show a partial tide gives an empty
		// stack and the full default state the bucket.
		for (int tide : new int[] {8, 4}) {
			level.setBlock(pos, tidal.defaultBlockState().setValue(TidalWaterBlock.LEVEL, tide), 3);
			boolean bucket = tidal.pickupBlock(player, level, pos, level.getBlockState(pos)).is(HeavyWater.BUCKET);
			System.out.println("tidal water " + tide + " gives " + (bucket ? "the heavy water bucket" : "an empty stack"));
		}

		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player = new LocalPlayer(new Level());
		minecraft.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Asterion.AFTERBLOW));
		int plain = hands(minecraft).size();
		// Each switch is cleared before the next, tumbling included, so each zero has one cause
		// and the plain count is 1.
		CrucibleCamera.setActive(true);
		int camera = hands(minecraft).size();
		CrucibleCamera.setActive(false);
		CutsceneStudio.setActive(true);
		int cutscene = hands(minecraft).size();
		CutsceneStudio.setActive(false);
		DismembermentEngine.INSTANCE.setPlayerTumbling(minecraft.player.getId(), true);
		int tumbling = hands(minecraft).size();
		DismembermentEngine.INSTANCE.setPlayerTumbling(minecraft.player.getId(), false);
		System.out.println("hands submitted " + plain + ", camera on " + camera + ", cutscene " + cutscene + ", tumbling " + tumbling);
		minecraft.player.startUsingItem(InteractionHand.MAIN_HAND);
		// The item in use takes the guard pose: a translation of (-0.22, 0.06, -0.15) then a 65°
		// turn about +Z.
		System.out.println("Afterblow guard pose:\n" + hands(minecraft).get(0).pose());

		// Both backends start from draw 3 and read 4; OpenGL prints them back, while under Vulkan
		// the tests expect read to end at 3 too.
		for (String backend : new String[] {"OpenGL", "Vulkan"}) {
			RenderSystem.initRenderer(new GpuDevice(backend));
			GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, 3);
			GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, 4);
			GBufferTargets gBuffer = new GBufferTargets(9);
			gBuffer.restore(gBuffer.bind());
			System.out.println(backend + ", draw 3 read 4, Amnetic bind and restore: " + AmneticFramebufferState.capture());
		}
	}

	/**
	 * Going through AsterionEnchantments clamps the level the same way the tests check.
	 */
	private static ItemStack enchanted(Kind kind, int level, LivingEntity owner) {
		ItemStack stack = new ItemStack(ARMOR);
		AsterionEnchantments.enchant(stack, kind, level, owner);
		return stack;
	}

	/**
	 * A fresh collector and pose stack per call keep earlier submissions out of the count.
	 */
	private static List<SubmitNodeCollector.Item> hands(Minecraft minecraft) {
		SubmitNodeCollector collector = new SubmitNodeCollector();
		minecraft.gameRenderer.handsRenderer.submitHandsWithItems(new PoseStack(), collector, minecraft.player, 0);
		return collector.items;
	}
}
