// Stand-in for Forge's ForgeRegistries: one registry for each registry key, made when first asked for.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.material.*;

/**
 * Each registry here starts empty, with no vanilla entries, unlike Forge's, which wrap the game's
 * filled registries.
 */
public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new HashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = get(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = get(Registries.f_256913_);
    public static final IForgeRegistry<Fluid> FLUIDS = get(Registries.f_256808_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = get(Registries.f_256922_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = get(Registries.f_256798_);

    @SuppressWarnings("unchecked")
    static <V> IForgeRegistry<V> get(ResourceKey<Registry<V>> key) {
        return (IForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>(key));
    }
}
