// Stand-in for Forge's mod loader (the host's part): constructs the @Mod class, then fires registration in Forge's order and client setup.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static final Set<Class<?>> LOADED = new HashSet<>();

    /** Loads a mod class once per process; later calls do nothing. */
    public static void load(Class<?> modClass) throws ReflectiveOperationException {
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        if (!LOADED.add(modClass)) return;
        modClass.getDeclaredConstructor().newInstance();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (ResourceKey<?> registry : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256922_, Registries.f_256798_, Registries.f_279569_)) {
            bus.post(new RegisterEvent(registry));
        }
        bus.post(new FMLClientSetupEvent());
    }
}
