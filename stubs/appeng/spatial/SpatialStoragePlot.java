// Stand-in for AE2's SpatialStoragePlot: a region of the spatial level.
package appeng.spatial;

import net.minecraft.core.*;

public class SpatialStoragePlot {
    private final int id;
    private final BlockPos size;
    private final BlockPos origin;

    public SpatialStoragePlot(int id, BlockPos size, BlockPos origin) {
        this.id = id;
        this.size = size;
        this.origin = origin;
    }

    public int getId() { return id; }
    public BlockPos getSize() { return size; }
    public BlockPos getOrigin() { return origin; }
}
