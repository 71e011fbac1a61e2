/*
 * Carries a spatial copier's full ignore set from the server to a client. The position is written
 * first, then the count and one tag per key. On reading, keys that decode to null are skipped, so
 * the client set can hold fewer entries than the count. On the client, handle swaps the set into
 * the block entity found at the position in the client world.
 */
package net.valvodex.aeplus.network;

import appeng.api.stacks.AEKey;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;

public class PacketSyncIgnoreList {
    private final BlockPos pos;
    private final Set<AEKey> ignoredItems;

    /**
     * The packet keeps the set it is given rather than its own snapshot, and toBytes iterates that
     * set when it runs.
     */
    public PacketSyncIgnoreList(BlockPos pos, Set<AEKey> ignoredItems) {
        this.pos = pos;
        this.ignoredItems = ignoredItems;
    }

    public PacketSyncIgnoreList(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        int size = buf.m_130242_();
        this.ignoredItems = new HashSet<>();
        for (int i = 0; i < size; i++) {
            AEKey key = AEKey.fromTagGeneric(buf.m_130260_());
            if (key != null) ignoredItems.add(key);
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130130_(ignoredItems.size());
        for (AEKey key : ignoredItems) {
            buf.m_130079_(key.toTagGeneric());
        }
    }

    /**
     * handle runs on the client: it does nothing when there is no client world, or when the block
     * entity at pos is not a SpatialCopierBlockEntity.
     */
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ != null) {
                var be = Minecraft.m_91087_().f_91073_.m_7702_(pos);
                if (be instanceof SpatialCopierBlockEntity copier) {
                    // The whole set reference is replaced, so entries not in this packet are
                    // dropped rather than merged.
                    copier.ignoredItems = this.ignoredItems;
                }
            }
        });
        return true;
    }

}
