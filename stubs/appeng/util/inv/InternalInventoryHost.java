// Stand-in for AE2's InternalInventoryHost.
package appeng.util.inv;

import appeng.api.inventories.*;

public interface InternalInventoryHost {
    void onChangeInventory(InternalInventory inv, int slot);
}
