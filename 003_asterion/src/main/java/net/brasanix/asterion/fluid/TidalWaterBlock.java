/*
 * Places heavy water in the world as an invisible block with no shape, whose LEVEL property (1 to
 * 8) selects the flowing fluid state it reports. Entities and pathfinding pass through it because
 * its shape is empty and it always counts as pathfindable. Bucket pickup only succeeds on a full
 * block: level 8 is replaced by air and yields a heavy-water bucket, while any lower level returns
 * an empty stack and leaves the block in place.
 */
package net.brasanix.asterion.fluid;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public final class TidalWaterBlock extends Block implements BucketPickup {
    /**
     * Allowed values are 1 through 8, and 8 is the only value pickupBlock accepts, so 8 marks a
     * full block.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 8);

    public TidalWaterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default is full (8), so a block placed from its default state can be picked up at
        // once.
        registerDefaultState(stateDefinition.any().setValue(LEVEL, 8));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // The block's level goes straight into getFlowing with the falling flag off, so a level 3
        // block reports the flowing state with amount 3.
        return HeavyWater.FLUID.getFlowing(state.getValue(LEVEL), false);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getShape(
            BlockState state, BlockGetter level, BlockPos pos, CollisionContext context
    ) {
        // An empty shape gives the block no outline or collision box, so players and mobs walk
        // through it as they would through a fluid.
        return Shapes.empty();
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return true;
    }

    @Override
    public ItemStack pickupBlock(
            @Nullable LivingEntity user, LevelAccessor level, BlockPos pos, BlockState state
    ) {
        // Partial levels give nothing back and the block stays, so a bucket is only ever filled
        // from a full block.
        if (state.getValue(LEVEL) != 8) {
            return ItemStack.EMPTY;
        }
        // UPDATE_ALL_IMMEDIATE notifies neighbours, sends the change to clients and re-renders at
        // once.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL_IMMEDIATE);
        return new ItemStack(HeavyWater.BUCKET);
    }

    @Override
    public Optional<SoundEvent> getPickupSound() {
        return HeavyWater.FLUID.getPickupSound();
    }
}
