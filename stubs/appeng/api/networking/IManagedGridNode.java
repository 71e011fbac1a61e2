// Stand-in for AE2's IManagedGridNode.
package appeng.api.networking;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public interface IManagedGridNode {
    IManagedGridNode setIdlePowerUsage(double usagePerTick);

    IManagedGridNode setFlags(GridFlags... flags);

    IGridNode getNode();

    void create(Level level, BlockPos blockPos);

    void destroy();
}
