// Stand-in for AE2's SpatialStorageWorldData: the plots of the spatial level, kept in its data storage.
package appeng.spatial;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class SpatialStorageWorldData extends SavedData {
    public static final String ID = "ae2_spatial_storage";
    /** Plots lie side by side along x, this far apart. */
    private static final int PLOT_SPACING = 512;

    private final List<SpatialStoragePlot> plots = new ArrayList<>();

    /** The stand-in never writes its plots to disk, so a saved tag holds none. */
    public static SpatialStorageWorldData load(CompoundTag tag) { return new SpatialStorageWorldData(); }

    public SpatialStoragePlot getPlotById(int id) {
        return plots.stream().filter(plot -> plot.getId() == id).findFirst().orElse(null);
    }

    /** Ids start at 1; each plot gets a region of its own. The owner is not kept. */
    public SpatialStoragePlot allocatePlot(BlockPos size, int owner) {
        int id = plots.size() + 1;
        SpatialStoragePlot plot = new SpatialStoragePlot(id, size, new BlockPos(id * PLOT_SPACING, 64, 0));
        plots.add(plot);
        return plot;
    }
}
