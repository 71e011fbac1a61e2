/*
 * Lets a client toggle one item in a spatial copier's ignore list on the server. The client builds
 * the packet from a position and key, toBytes writes them and the buffer constructor reads them
 * back in the same order. On the server, handle checks the sender's open menu against the
 * position, flips the key in the block entity's ignore set, and answers with a
 * PacketSyncIgnoreList so the client sees the new set.
 */
package net.valvodex.aeplus.network;

import appeng.api.stacks.AEKey;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.valvodex.aeplus.ModMessages;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;
import net.valvodex.aeplus.gui.SpatialCopierMenu;

public class PacketIgnoreItem {
    private final BlockPos pos;
    private final AEKey key;

    public PacketIgnoreItem(BlockPos pos, AEKey key) {
        this.pos = pos;
        this.key = key;
    }
    public PacketIgnoreItem(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();

        this.key = AEKey.fromTagGeneric(buf.m_130260_());
    }

    /**
     * A null key is written as an empty tag so the field is always present; handle then drops any
     * packet whose key decoded to null.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);

        buf.m_130079_(key != null ? key.toTagGeneric() : new CompoundTag());
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The checks and the block entity change run inside enqueueWork, off the network thread,
        // on the server's main thread.
        context.enqueueWork(() -> {
            var player = context.getSender();
            // Acts only when the sender has a SpatialCopierMenu open on the same block position
            // that the packet names, and m_6875_ accepts the player.
            if (player != null && key != null && player.f_36096_ instanceof SpatialCopierMenu menu && menu.blockEntity.m_58899_().equals(pos) && menu.m_6875_(player)) {
                var be = player.m_9236_().m_7702_(pos);
                if (be instanceof SpatialCopierBlockEntity copier) {
                    copier.toggleIgnore(key);

                    ModMessages.sendToPlayer(new PacketSyncIgnoreList(pos, copier.ignoredItems), player);
                }
            }
        });
        return true;
    }
}
