/*
 * Mod entry point for the aeplus id. Its constructor attaches every deferred register to the mod
 * event bus, builds the network channel and queues a client setup step that pairs the copier menu
 * type with its screen.
 */
package net.valvodex.aeplus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.valvodex.aeplus.gui.SpatialCopierScreen;

@Mod("aeplus")
public class AePlus {
    public AePlus() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Calling ModBlocks first runs its static setup, which also queues the block items into
        // ModItems.ITEMS.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModTabs.register(modEventBus);
        ModMessages.register();
        modEventBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, this::clientSetup);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        MenuScreens.m_96206_(ModMenus.SPATIAL_COPIER_MENU.get(), SpatialCopierScreen::new);
    }
}
