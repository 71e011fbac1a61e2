/*
 * Owns the mod's one network channel. register builds it and gives each of the six packet classes
 * an id, and the two send helpers route a message through it to the server or to one player.
 */
package net.valvodex.aeplus;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.valvodex.aeplus.network.PacketIgnoreItem;
import net.valvodex.aeplus.network.PacketOpenGui;
import net.valvodex.aeplus.network.PacketRequestScan;
import net.valvodex.aeplus.network.PacketSyncIgnoreList;
import net.valvodex.aeplus.network.PacketSyncScan;
import net.valvodex.aeplus.network.PacketToggleCopier;

public class ModMessages {
    /**
     * Client and server both accept only a peer whose channel reports exactly this string, so
     * peers with a different string cannot connect.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Null until register runs, so either send helper called earlier throws a
     * NullPointerException.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Must run before any packet is sent; each packet is written by toBytes, read back by its
     * buffer constructor and run by handle.
     */
    public static void register() {
        SimpleChannel net = NetworkRegistry.newSimpleChannel(new ResourceLocation("aeplus", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        INSTANCE = net;

        // Ids follow call order from 0 (PacketToggleCopier 0 through PacketOpenGui 5). Both sides
        // must register in the same order, so reordering these lines changes the ids on the wire.
        int id = 0;
        net.registerMessage(id++, PacketToggleCopier.class, PacketToggleCopier::toBytes, PacketToggleCopier::new, PacketToggleCopier::handle);
        net.registerMessage(id++, PacketRequestScan.class, PacketRequestScan::toBytes, PacketRequestScan::new, PacketRequestScan::handle);
        net.registerMessage(id++, PacketSyncScan.class, PacketSyncScan::toBytes, PacketSyncScan::new, PacketSyncScan::handle);
        net.registerMessage(id++, PacketIgnoreItem.class, PacketIgnoreItem::toBytes, PacketIgnoreItem::new, PacketIgnoreItem::handle);
        net.registerMessage(id++, PacketSyncIgnoreList.class, PacketSyncIgnoreList::toBytes, PacketSyncIgnoreList::new, PacketSyncIgnoreList::handle);
        net.registerMessage(id++, PacketOpenGui.class, PacketOpenGui::toBytes, PacketOpenGui::new, PacketOpenGui::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // PacketDistributor.PLAYER delivers to the one given player only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
