/*
 * Registers one creative tab labelled "AE+ Addon" whose icon is a stack of SIBAO_BLOCK and whose
 * callback hands SIBAO_BLOCK and SPATIAL_COPIER to the output. Both the icon and the contents are
 * suppliers, so the blocks are read only when the tab is built, after registration.
 */
package net.valvodex.aeplus;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "aeplus");

    public static final RegistryObject<CreativeModeTab> AE_PLUS_TAB = TABS.register("aeplus_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237113_("AE+ Addon"))
            .m_257737_(() -> new ItemStack(ModBlocks.SIBAO_BLOCK.get()))
            .m_257501_((params, output) -> {
                output.m_246326_(ModBlocks.SIBAO_BLOCK.get());
                output.m_246326_(ModBlocks.SPATIAL_COPIER.get());
            })
            .m_257652_());

    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
