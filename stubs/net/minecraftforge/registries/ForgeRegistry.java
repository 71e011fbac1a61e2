// Stand-in for Forge's ForgeRegistry: names and values, each registered once.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> registryKey;
    private final Map<ResourceLocation, V> byName = new HashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> registryKey) { this.registryKey = registryKey; }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return registryKey; }

    /**
     * A key without a namespace gets the minecraft namespace here, whereas Forge adds the
     * namespace of the mod currently loading.
     */
    @Override
    public void register(String key, V value) { register(new ResourceLocation(key), value); }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byName.containsKey(key) || byValue.containsKey(value)) throw new IllegalStateException("Duplicate registration " + key);
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public V getValue(ResourceLocation key) { return byName.get(key); }
}
