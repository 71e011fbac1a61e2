// Stand-in for AE2's IPart.
package appeng.api.parts;

import net.minecraft.nbt.*;

public interface IPart {
    IPartItem<?> getPartItem();

    void writeToNBT(CompoundTag data);

    void readFromNBT(CompoundTag data);
}
