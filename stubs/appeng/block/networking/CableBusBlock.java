// Stand-in for AE2's CableBusBlock: the block of a part host.
package appeng.block.networking;

import appeng.blockentity.networking.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/**
 * No part shapes or clicks, unlike AE2's block.
 */
public class CableBusBlock extends Block implements EntityBlock {
    public CableBusBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new CableBusBlockEntity(pos, state); }
}
