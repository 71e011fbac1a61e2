// Stand-in for AE2's CableBusBlockEntity: a part host saving each part under "cable" or its side's name, as {id, upgrades}.
package appeng.blockentity.networking;

import appeng.api.parts.*;
import appeng.blockentity.grid.*;
import appeng.core.definitions.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public class CableBusBlockEntity extends AENetworkBlockEntity implements IPartHost {
    private final Map<Direction, IPart> parts = new HashMap<>();

    public CableBusBlockEntity(BlockPos pos, BlockState state) { super(AEBlocks.CABLE_BUS_BE, pos, state); }

    private static String tagName(Direction side) { return side == null ? "cable" : side.m_7912_(); }

    @Override
    public IPart getPart(Direction side) { return parts.get(side); }

    /**
     * The player is ignored and any part already on that side is replaced; AE2 refuses a part that
     * cannot go on the side and returns null.
     */
    @Override
    public <T extends IPart> T addPart(IPartItem<T> partItem, Direction side, Player player) {
        T part = partItem.createPart();
        parts.put(side, part);
        return part;
    }

    @Override
    public void m_183515_(CompoundTag data) {
        super.m_183515_(data);
        parts.forEach((side, part) -> {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(part.getPartItem().m_5456_())));
            part.writeToNBT(tag);
            data.m_128365_(tagName(side), tag);
        });
    }

    @Override
    public void loadTag(CompoundTag data) {
        super.loadTag(data);
        parts.clear();
        for (Direction side : new Direction[]{null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            if (!data.m_128441_(tagName(side))) continue;
            CompoundTag tag = data.m_128469_(tagName(side));
            if (ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id"))) instanceof IPartItem<?> partItem) {
                addPart(partItem, side, null).readFromNBT(tag);
            }
        }
    }
}
