// Stand-in for AE2's ManagedGridNode: the node of a block entity, in its level's grid once created.
package appeng.me;

import appeng.api.networking.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class ManagedGridNode implements IManagedGridNode, IGridNode {
    private double idlePowerUsage;
    private Grid grid;

    @Override
    public IManagedGridNode setIdlePowerUsage(double usagePerTick) {
        this.idlePowerUsage = usagePerTick;
        return this;
    }

    /** Channels are not modelled, so no flag changes what the node does. */
    @Override
    public IManagedGridNode setFlags(GridFlags... flags) { return this; }

    public double getIdlePowerUsage() { return idlePowerUsage; }

    @Override
    public IGridNode getNode() { return grid == null ? null : this; }

    @Override
    public void create(Level level, BlockPos blockPos) {
        grid = Grid.of(level);
        grid.nodes.add(this);
    }

    @Override
    public void destroy() {
        if (grid != null) grid.nodes.remove(this);
        grid = null;
    }

    @Override
    public boolean isActive() { return grid != null && grid.isPowered(); }

    @Override
    public IGrid getGrid() { return grid; }
}
