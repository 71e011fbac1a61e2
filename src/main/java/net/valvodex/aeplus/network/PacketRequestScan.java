/*
 * Runs a spatial copier's requirement scan on the server and sends the results to the requesting
 * client. handle checks the sender's open menu against the position, then either rescans the
 * source cell or reuses the block entity's cached map. It pairs each required amount with the
 * amount the attached grid has available. The list is sorted and returned as a PacketSyncScan,
 * followed by a PacketSyncIgnoreList. The cache in serverCachedRequirements is shared state
 * between calls: a full scan replaces it, and a partial request fills it only when it is null.
 */
package net.valvodex.aeplus.network;

import appeng.api.networking.storage.IStorageService;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.network.NetworkEvent;
import net.valvodex.aeplus.ModMessages;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;
import net.valvodex.aeplus.gui.SpatialCopierMenu;
import net.valvodex.aeplus.util.SpatialHelper;

public class PacketRequestScan {
    private final BlockPos pos;
    /**
     * True forces a fresh scan and a reset of the ignore list; false reuses the cached scan when
     * there is one.
     */
    private final boolean isFullScan;

    public PacketRequestScan(BlockPos pos, boolean isFullScan) {
        this.pos = pos;
        this.isFullScan = isFullScan;
    }

    public PacketRequestScan(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.isFullScan = buf.readBoolean();
    }

    /**
     * Writes the position and then the flag, the same order the buffer constructor reads them in.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeBoolean(isFullScan);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            var player = context.getSender();
            // The same guard as the ignore packet: the sender must have a SpatialCopierMenu open
            // on this exact position, and m_6875_ must accept the player.
            if (player != null && player.f_36096_ instanceof SpatialCopierMenu menu && menu.blockEntity.m_58899_().equals(pos) && menu.m_6875_(player)) {
                var be = player.m_9236_().m_7702_(pos);
                if (be instanceof SpatialCopierBlockEntity copier) {

                    Map<AEKey, Long> rawItems;
                    if (this.isFullScan) {
                        // A full scan starts from an empty ignore list, which is why the updated
                        // ignore list is sent back at the end.
                        copier.ignoredItems.clear();
                        var cell = copier.getSourceCell();
                        rawItems = SpatialHelper.scanCell(cell, (ServerLevel) player.m_9236_());
                        // The scanned map itself is kept as the cache, and later partial requests
                        // read this same map.
                        copier.serverCachedRequirements = rawItems;
                    } else {
                        // Only the first partial request after the cache is null pays for a scan,
                        // and later ones reuse its map.
                        if (copier.serverCachedRequirements != null) {
                            rawItems = copier.serverCachedRequirements;
                        } else {
                            var cell = copier.getSourceCell();
                            rawItems = SpatialHelper.scanCell(cell, (ServerLevel) player.m_9236_());
                            copier.serverCachedRequirements = rawItems;
                        }
                    }

                    var node = copier.getMainNode().getNode();
                    // storage stays null when the grid node is missing or inactive, and every
                    // available count is then 0, so an offline copier still reports its
                    // requirements.
                    IStorageService storage = null;
                    if (node != null && node.isActive()) {
                        storage = node.getGrid().getStorageService();
                    }

                    List<PacketSyncScan.ScanResult> finalResults = new ArrayList<>();
                    for (var entry : rawItems.entrySet()) {
                        AEKey key = entry.getKey();
                        long required = entry.getValue();
                        long available = 0;
                        if (storage != null) {
                            available = storage.getInventory().getAvailableStacks().get(key);
                        }
                        finalResults.add(new PacketSyncScan.ScanResult(key, required, available));
                    }

                    // Item keys sort by the string from their item's m_5524_, fluid keys by their
                    // fluid type's description id. Any other key kind gets one shared constant, so
                    // all such keys group together.
                    finalResults.sort(Comparator.comparing(r -> {
                        if (r.key instanceof AEItemKey itemKey) {
                            return itemKey.getItem().m_5524_();
                        }
                        if (r.key instanceof AEFluidKey fluidKey) {
                            return fluidKey.getFluid().getFluidType().getDescriptionId();
                        }
                        return "";
                    }));

                    // Scan results go first and the ignore list second; both are sent to the
                    // requesting player only.
                    ModMessages.sendToPlayer(new PacketSyncScan(pos, finalResults), player);
                    ModMessages.sendToPlayer(new PacketSyncIgnoreList(pos, copier.ignoredItems), player);
                }
            }
        });
        return true;
    }
}
