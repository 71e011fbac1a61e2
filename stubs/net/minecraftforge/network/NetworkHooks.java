// Stand-in for Forge's NetworkHooks: opens the server menu, then on the client builds the menu from its type and the pos, and shows the registered screen.
package net.minecraftforge.network;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

/**
 * Unlike Forge, the open menu is not closed first, and the window id follows the open menu's id
 * instead of a counter kept by the player.
 */
public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int windowId = player.f_36096_ == null ? 1 : player.f_36096_.f_38840_ % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        openOnClient(menu.m_6772_(), windowId, provider.m_5446_(), new FriendlyByteBuf().m_130064_(pos));
    }

    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int windowId, Component title, FriendlyByteBuf extraData) {
        Minecraft minecraft = Minecraft.m_91087_();
        Inventory inventory = minecraft.f_91074_.m_150109_();
        T clientMenu = type.create(windowId, inventory, extraData);
        MenuScreens.getScreenFactory(type, minecraft, windowId, title)
                .ifPresent(factory -> minecraft.m_91152_(factory.m_96214_(clientMenu, inventory, title)));
    }
}
