// Stand-in for AE2's AENetworkBlockEntity: its node joins the level's grid when it loads and leaves when removed.
package appeng.blockentity.grid;

import appeng.api.networking.*;
import appeng.api.networking.security.*;
import appeng.blockentity.*;
import appeng.me.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class AENetworkBlockEntity extends AEBaseBlockEntity implements IActionHost {
    private final ManagedGridNode mainNode = new ManagedGridNode();

    public AENetworkBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public IManagedGridNode getMainNode() { return mainNode; }

    @Override
    public IGridNode getActionableNode() { return mainNode.getNode(); }

    @Override
    public void onLoad() {
        super.onLoad();
        // Joins the grid at once, where AE2 creates the node later, in onReady.
        mainNode.create(f_58857_, f_58858_);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        mainNode.destroy();
    }
}
