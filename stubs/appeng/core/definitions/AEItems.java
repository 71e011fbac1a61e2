// Stand-in for AE2's item definitions: spatial cells, parts and an upgrade card, registered on first use.
package appeng.core.definitions;

import appeng.items.parts.*;
import appeng.items.storage.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

/**
 * Plain items here, where AE2 wraps each in an ItemDefinition.
 */
public class AEItems {
    public static final Item SPATIAL_CELL2 = register("spatial_storage_cell_2", new SpatialStorageCellItem(new Item.Properties()));
    public static final Item SPATIAL_CELL16 = register("spatial_storage_cell_16", new SpatialStorageCellItem(new Item.Properties()));
    public static final Item SPATIAL_CELL128 = register("spatial_storage_cell_128", new SpatialStorageCellItem(new Item.Properties()));
    public static final PartItem CABLE = register("fluix_glass_cable", new PartItem(new Item.Properties()));
    public static final PartItem IMPORT_BUS = register("import_bus", new PartItem(new Item.Properties()));
    public static final Item SPEED_CARD = register("speed_card", new Item(new Item.Properties()));

    private static <T extends Item> T register(String name, T item) {
        ForgeRegistries.ITEMS.register("ae2:" + name, item);
        return item;
    }
}
