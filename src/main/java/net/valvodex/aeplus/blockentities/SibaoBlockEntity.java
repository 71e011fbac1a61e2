/*
 * Defines an AE network block entity that draws an idle power usage of 12 from its grid, reports
 * SIBAO_BLOCK's item as its item and does nothing on tick.
 */
package net.valvodex.aeplus.blockentities;

import appeng.blockentity.grid.AENetworkBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.valvodex.aeplus.ModBlockEntities;
import net.valvodex.aeplus.ModBlocks;

public class SibaoBlockEntity extends AENetworkBlockEntity {
    public SibaoBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SIBAO_BE.get(), pos, blockState);
        this.getMainNode().setIdlePowerUsage(12D);
    }

    @Override
    public Item getItemFromBlockEntity() {
        return ModBlocks.SIBAO_BLOCK.get().m_5456_();
    }

    // 服务端逻辑或者定义标准的 tick 逻辑，如果不需要可以保留空的
    public void tick() {
    }
}
