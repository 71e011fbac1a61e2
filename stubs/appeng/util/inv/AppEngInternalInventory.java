// Stand-in for AE2's AppEngInternalInventory: slots that tell their host of each change; saved as {name: {Items: [{Slot, id, Count}]}}.
package appeng.util.inv;

import appeng.api.inventories.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

/**
 * Has no item filter or per-slot stack limits, both of which AE2's version can take.
 */
public class AppEngInternalInventory implements InternalInventory {
    private final InternalInventoryHost host;
    private final ItemStack[] stacks;

    public AppEngInternalInventory(InternalInventoryHost host, int size) {
        this.host = host;
        this.stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int size() { return stacks.length; }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    @Override
    public void setItemDirect(int slot, ItemStack stack) {
        stacks[slot] = stack;
        if (host != null) host.onChangeInventory(this, slot);
    }

    public void writeToNBT(CompoundTag data, String name) {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (stacks[slot].m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", slot);
            items.add(stacks[slot].m_41739_(item));
        }
        CompoundTag inventory = new CompoundTag();
        inventory.m_128365_("Items", items);
        data.m_128365_(name, inventory);
    }

    /** Loading replaces every slot without telling the host. */
    public void readFromNBT(CompoundTag data, String name) {
        Arrays.fill(stacks, ItemStack.f_41583_);
        ListTag items = data.m_128469_(name).m_128437_("Items", Tag.f_178203_);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.length) stacks[slot] = ItemStack.m_41712_(item);
        }
    }
}
