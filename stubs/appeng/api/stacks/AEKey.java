// Stand-in for AE2's AEKey: an item or fluid key, saved with "#c" naming its kind.
package appeng.api.stacks;

import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;

public abstract class AEKey {
    protected abstract String kind();

    protected abstract CompoundTag toTag();

    protected abstract Component computeDisplayName();

    public final CompoundTag toTagGeneric() {
        CompoundTag tag = toTag();
        tag.m_128359_("#c", kind());
        return tag;
    }

    /** Null when the kind is missing or unknown, or the id is not registered. */
    public static AEKey fromTagGeneric(CompoundTag tag) {
        return switch (tag.m_128461_("#c")) {
            case AEItemKey.KIND -> AEItemKey.fromTag(tag);
            case AEFluidKey.KIND -> AEFluidKey.fromTag(tag);
            default -> null;
        };
    }

    public final Component getDisplayName() { return computeDisplayName(); }
}
