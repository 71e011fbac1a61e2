// Stand-in for AE2's InternalInventory: slot access, inserting and extracting, and a Forge item handler view.
package appeng.api.inventories;

import net.minecraft.world.item.*;
import net.minecraftforge.items.*;

public interface InternalInventory {
    int size();

    ItemStack getStackInSlot(int slot);

    void setItemDirect(int slot, ItemStack stack);

    default int getSlotLimit(int slot) { return 64; }

    /** Returns what did not fit. */
    default ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack current = getStackInSlot(slot);
        if (stack.m_41619_() || !current.m_41619_() && !ItemStack.m_150942_(current, stack)) return stack;
        int room = Math.min(getSlotLimit(slot), stack.m_41720_().m_41459_()) - current.m_41613_();
        int moved = Math.max(0, Math.min(room, stack.m_41613_()));
        if (moved == 0) return stack;
        if (!simulate) {
            ItemStack filled = stack.m_41777_();
            filled.m_41764_(current.m_41613_() + moved);
            setItemDirect(slot, filled);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    default ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack current = getStackInSlot(slot);
        int taken = Math.min(amount, current.m_41613_());
        if (taken <= 0) return ItemStack.f_41583_;
        ItemStack out = current.m_41777_();
        out.m_41764_(taken);
        if (!simulate) {
            ItemStack rest = current.m_41777_();
            rest.m_41764_(current.m_41613_() - taken);
            setItemDirect(slot, rest.m_41619_() ? ItemStack.f_41583_ : rest);
        }
        return out;
    }

    default IItemHandler toItemHandler() {
        InternalInventory inventory = this;
        return new IItemHandler() {
            @Override public int getSlots() { return inventory.size(); }
            @Override public ItemStack getStackInSlot(int slot) { return inventory.getStackInSlot(slot); }
            @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return inventory.insertItem(slot, stack, simulate); }
            @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return inventory.extractItem(slot, amount, simulate); }
            @Override public int getSlotLimit(int slot) { return inventory.getSlotLimit(slot); }
            // Accepts any stack in any slot, where AE2's view asks the inventory's isItemValid.
            @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
        };
    }
}
