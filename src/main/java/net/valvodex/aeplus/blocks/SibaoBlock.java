/*
 * Defines a block that owns a SibaoBlockEntity and drives it. The factory method creates that
 * entity for each placed block, and the ticker method returns a lambda that calls tick() on it,
 * only on levels whose f_46443_ flag is false.
 */
package net.valvodex.aeplus.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.valvodex.aeplus.blockentities.SibaoBlockEntity;

import org.jetbrains.annotations.Nullable;

public class SibaoBlock extends Block implements EntityBlock {
    public SibaoBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(2.0F).m_60918_(SoundType.f_56743_));
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SibaoBlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null means there is no ticker, so tick() never runs where f_46443_ is true.
        // The lambda still tests the entity's class because it is typed by the generic T.
        if (level.f_46443_) return null;
        return (lvl, pos, st, be) -> {
            if (be instanceof SibaoBlockEntity sb) {
                sb.tick();
            }
        };
    }
}
