package net.brasanix.asterion;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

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
import net.brasanix.asterion.port.client.AmneticFramebufferState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class AsterionClientTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    private final LocalPlayer player = new LocalPlayer(new Level());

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
        Matrix4f guard = new Matrix4f().translate(-0.22f, 0.06f, -0.15f).rotate(Axis.ZP.rotationDegrees(65));
        assertEquals(guard, items.get(0).pose());
        assertEquals(new Matrix4f(), items.get(1).pose());
    }

    @Test
    void amneticBindsKeepTheFramebufferBindingsOnOpenGlOnly() {
        bindDrawAndRead(3, 4);
        GBufferTargets gBuffer = new GBufferTargets(9);
        gBuffer.restore(gBuffer.bind());
        assertEquals(new AmneticFramebufferState(3, 4), AmneticFramebufferState.capture());
        MainTargetFramebuffer.restore(MainTargetFramebuffer.bind());
        assertEquals(new AmneticFramebufferState(3, 4), AmneticFramebufferState.capture());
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
        encoder.trySetup(pipeline, program);
        encoder.trySetup(pipeline, program);
        AmneticFramebufferState.capture().restore();
        encoder.trySetup(pipeline, program);
        assertEquals(List.of("use program 12", "use program 12"), GlStateManager.CALLS);
    }

    @Test
    void eachFrameCopiesTheResidueInsideTheFenceOnly() {
        minecraft.player = null;
        GlStateManager.CALLS.clear();
        minecraft.gameRenderer.render();
        int main = minecraft.getMainRenderTarget().frameBufferId;
        assertEquals(2, GlStateManager.CALLS.size());
        assertEquals("blit colour from " + main + " to ", GlStateManager.CALLS.get(0).replaceAll("\\d+$", ""));
        assertEquals("blit depth from " + main + " to ", GlStateManager.CALLS.get(1).replaceAll("\\d+$", ""));
        assertFalse(WitnessCaptureFence.isOpen());
        RenderResiduePass.finishWorld();
        assertEquals(2, GlStateManager.CALLS.size());
    }
}
