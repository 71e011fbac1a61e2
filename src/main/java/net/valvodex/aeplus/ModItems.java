/*
 * Holds a deferred item register for the aeplus namespace with no entries added here; register
 * attaches it to the given event bus so anything added to ITEMS is created during registration.
 */
package net.valvodex.aeplus;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "aeplus");

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
