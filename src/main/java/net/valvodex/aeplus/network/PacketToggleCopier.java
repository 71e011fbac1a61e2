/*
 * Client-to-server request to flip a copier's working flag. The position travels as a block
 * position, and the server calls toggleWorking only if the sender has that copier's menu open and
 * the menu still passes its validity check.
 */
package net.valvodex.aeplus.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;
import net.valvodex.aeplus.gui.SpatialCopierMenu;

public class PacketToggleCopier {
    private final BlockPos pos;

    public PacketToggleCopier(BlockPos pos) {
        this.pos = pos;
    }

    public PacketToggleCopier(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            var player = context.getSender();
            // Matching the open menu's position means a player can only toggle the copier on their
            // screen; a packet naming another copier changes nothing.
            if (player != null && player.f_36096_ instanceof SpatialCopierMenu menu && menu.blockEntity.m_58899_().equals(pos) && menu.m_6875_(player)) {
                var be = player.m_9236_().m_7702_(pos);
                if (be instanceof SpatialCopierBlockEntity copier) {
                    copier.toggleWorking();
                }
            }
        });
        return true;
    }
}
