// Stand-in for AE2's AEItemKey: an item with its tag, equal by value.
package appeng.api.stacks;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

public final class AEItemKey extends AEKey {
    static final String KIND = "ae2:i";

    private final Item item;
    private final CompoundTag tag;

    private AEItemKey(Item item, CompoundTag tag) {
        this.item = item;
        this.tag = tag;
    }

    public static AEItemKey of(ItemStack stack) {
        if (stack.m_41619_()) return null;
        return new AEItemKey(stack.m_41720_(), stack.m_41783_() == null ? null : stack.m_41783_().m_6426_());
    }

    static AEItemKey fromTag(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (item == null) return null;
        return new AEItemKey(item, tag.m_128441_("tag") ? tag.m_128469_("tag").m_6426_() : null);
    }

    public Item getItem() { return item; }

    public ItemStack toStack() {
        ItemStack stack = new ItemStack(item);
        stack.m_41751_(tag == null ? null : tag.m_6426_());
        return stack;
    }

    @Override
    protected String kind() { return KIND; }

    @Override
    protected CompoundTag toTag() {
        CompoundTag out = new CompoundTag();
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /**
     * The name is the item's description id as literal text; AE2 uses the stack's hover name,
     * which is translated and honours custom names.
     */
    @Override
    protected Component computeDisplayName() { return Component.m_237113_(item.m_5524_()); }

    @Override
    public boolean equals(Object other) {
        return other instanceof AEItemKey key && key.item == item && Objects.equals(key.tag, tag);
    }

    @Override
    public int hashCode() { return Objects.hash(item, tag); }

    @Override
    public String toString() { return ForgeRegistries.ITEMS.getKey(item) + (tag == null ? "" : tag.toString()); }
}
