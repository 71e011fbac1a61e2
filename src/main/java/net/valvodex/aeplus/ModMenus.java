/*
 * Holds the deferred register for menu types under aeplus with the single spatial copier menu
 * type; register attaches it to the mod event bus while the mod is constructed.
 */
package net.valvodex.aeplus;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.valvodex.aeplus.gui.SpatialCopierMenu;

public class ModMenus {
    /**
     * Entries are created only when the menu type registry event fires on the bus passed to
     * register.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "aeplus");

    /**
     * The client builds its menu from the block position the server writes when it opens the
     * screen.
     */
    public static final RegistryObject<MenuType<SpatialCopierMenu>> SPATIAL_COPIER_MENU =
            MENUS.register("spatial_copier_menu", () -> IForgeMenuType.create(SpatialCopierMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
