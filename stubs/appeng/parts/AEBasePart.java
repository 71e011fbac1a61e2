// Stand-in for AE2's AEBasePart: a part with its upgrade cards, saved under "upgrades".
package appeng.parts;

import appeng.api.parts.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

/**
 * No grid node here, where AE2's AEBasePart creates a managed node for each part.
 */
public class AEBasePart implements IPart {
    private final IPartItem<?> partItem;
    private final List<ItemStack> upgrades = new ArrayList<>();

    public AEBasePart(IPartItem<?> partItem) { this.partItem = partItem; }

    @Override
    public IPartItem<?> getPartItem() { return partItem; }

    public List<ItemStack> getUpgrades() { return upgrades; }

    @Override
    public void writeToNBT(CompoundTag data) {
        if (upgrades.isEmpty()) return;
        ListTag list = new ListTag();
        upgrades.forEach(upgrade -> list.add(upgrade.m_41739_(new CompoundTag())));
        data.m_128365_("upgrades", list);
    }

    @Override
    public void readFromNBT(CompoundTag data) {
        upgrades.clear();
        ListTag list = data.m_128437_("upgrades", Tag.f_178203_);
        for (int i = 0; i < list.size(); i++) {
            ItemStack upgrade = ItemStack.m_41712_(list.m_128728_(i));
            if (!upgrade.m_41619_()) upgrades.add(upgrade);
        }
    }
}
