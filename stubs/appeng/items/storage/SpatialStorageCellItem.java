// Stand-in for AE2's SpatialStorageCellItem: a cell whose tag names its plot ("plot_id").
package appeng.items.storage;

import net.minecraft.world.item.*;

public class SpatialStorageCellItem extends Item {
    public SpatialStorageCellItem(Properties properties) { super(properties.m_41487_(1)); }
}
