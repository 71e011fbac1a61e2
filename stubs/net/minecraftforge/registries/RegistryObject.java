// Stand-in for Forge's RegistryObject: empty until its registry has been filled.
package net.minecraftforge.registries;

import java.util.function.*;
import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }

    public ResourceLocation getId() { return name; }

    @SuppressWarnings("unchecked")
    void updateReference(IForgeRegistry<?> registry) { this.value = (T) registry.getValue(name); }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }
}
