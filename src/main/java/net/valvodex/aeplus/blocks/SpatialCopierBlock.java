/*
 * Defines the spatial copier block, whose state carries an ACTIVE flag and a FACING direction, and
 * which owns a SpatialCopierBlockEntity. Placement sets ACTIVE to false, and the ticker calls the
 * entity's tick() only where f_46443_ is false. Using the block opens the entity's menu for the
 * player. When the block gives way to a different block, every stack in the entity's item handler
 * is dropped at the block's position.
 */
package net.valvodex.aeplus.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkHooks;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;

import org.jetbrains.annotations.Nullable;

public class SpatialCopierBlock extends Block implements EntityBlock {
    /**
     * ACTIVE and FACING become part of the block state only because m_7926_ registers both, so
     * that method must list every property used with m_61124_.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public SpatialCopierBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60978_(2.0F)
                .m_60918_(SoundType.f_56743_));

        // The default state fixes both properties, so a state built without placement data still
        // has defined values.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(ACTIVE, false)
                .m_61124_(FACING, Direction.NORTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE, FACING);
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Drops and the super call happen only when the new state belongs to a different block. A
        // state change of this same block, such as flipping ACTIVE, skips both and keeps the
        // entity and its items.
        if (!state.m_60713_(newState.m_60734_())) {
            var be = level.m_7702_(pos);
            if (be instanceof SpatialCopierBlockEntity sc) {
                sc.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                    // Each slot's stack is dropped at the block's integer x, y, z coordinates, and
                    // the loop runs over handler.getSlots() with no filter on the contents.
                    for(int i = 0; i < handler.getSlots(); ++i) {
                        Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), handler.getStackInSlot(i));
                    }

                });
            }

            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // ACTIVE is forced to false whatever the default state holds, and FACING is taken from the
        // placement context's direction.
        return this.m_49966_().m_61124_(ACTIVE, false).m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The cast to ServerPlayer is made only when f_46443_ is false. The block position is
        // passed with the menu so the other side can locate the same block entity.
        if (!level.f_46443_) {
            var be = level.m_7702_(pos);
            if (be instanceof SpatialCopierBlockEntity sc) {
                NetworkHooks.openScreen((ServerPlayer)player, sc, pos);
            }
        }

        // The result is derived from the same flag, so both branches report the interaction rather
        // than passing it on.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SpatialCopierBlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_) return null;
        return (lvl, pos, st, be) -> {
            if (be instanceof SpatialCopierBlockEntity sc) {
                sc.tick();
            }
        };
    }
}
