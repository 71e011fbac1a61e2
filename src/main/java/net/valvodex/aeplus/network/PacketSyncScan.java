/*
 * Carries the result of a copier scan from the server to a client. Each ScanResult pairs a key
 * with how much is required and how much the grid has available. The wire format is the position,
 * an int count, and then for each entry a key tag followed by two longs. toBytes and the buffer
 * constructor must keep that order. On the client, handle replaces the block entity's
 * clientScanResults with the received list, leaving out entries without a key.
 */
package net.valvodex.aeplus.network;

import appeng.api.stacks.AEKey;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;

public class PacketSyncScan {
    private final BlockPos pos;
    private final List<ScanResult> results;

    /**
     * Holds one requirement line: a required count from the scan and an available count from grid
     * storage, which is 0 when the grid was offline.
     */
    public static class ScanResult {
        public final AEKey key;
        public final long required;
        public final long available;

        public ScanResult(AEKey key, long required, long available) {
            this.key = key;
            this.required = required;
            this.available = available;
        }
    }

    public PacketSyncScan(BlockPos pos, List<ScanResult> results) {
        this.pos = pos;
        this.results = results;
    }

    public PacketSyncScan(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        // The count is a plain int, so it must be read with readInt to match the writeInt in
        // toBytes.
        int size = buf.readInt();
        this.results = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AEKey key = AEKey.fromTagGeneric(buf.m_130260_());
            long required = buf.readLong();
            long available = buf.readLong();
            results.add(new ScanResult(key, required, available));
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(results.size());
        for (ScanResult result : results) {
            // A null key still writes an empty tag, so every entry takes up the same three fields
            // and the reader stays in step with the count.
            if (result.key != null) {
                buf.m_130079_(result.key.toTagGeneric());
            } else {
                buf.m_130079_(new CompoundTag());
            }
            buf.writeLong(result.required);
            buf.writeLong(result.available);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ != null) {
                var be = Minecraft.m_91087_().f_91073_.m_7702_(pos);
                if (be instanceof SpatialCopierBlockEntity copier) {
                    // The list is cleared before refilling, so results from an earlier scan never
                    // mix with this one.
                    copier.clientScanResults.clear();
                    for (ScanResult r : results) {
                        // Entries whose key decoded to null are dropped here, which can make the
                        // client list shorter than the sent count.
                        if (r.key != null) {
                            copier.clientScanResults.add(r);
                        }
                    }
                }
            }
        });
        return true;
    }
}
