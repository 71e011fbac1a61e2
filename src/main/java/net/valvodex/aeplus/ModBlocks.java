/*
 * Declares two blocks under the aeplus namespace. Each goes through registerBlock, which also
 * queues a block item of the same name, and register attaches the block register to the mod event
 * bus.
 */
package net.valvodex.aeplus;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.valvodex.aeplus.blocks.SibaoBlock;
import net.valvodex.aeplus.blocks.SpatialCopierBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "aeplus");

    /**
     * BLOCKS must stay above these fields: statics run in text order, so registerBlock would
     * otherwise meet a null register.
     */
    public static final RegistryObject<Block> SIBAO_BLOCK = registerBlock("sibao", SibaoBlock::new);
    public static final RegistryObject<Block> SPATIAL_COPIER = registerBlock("spatial_copier", SpatialCopierBlock::new);

    /**
     * Each block gets a block item of the same name in ModItems.ITEMS, so m_5456_() and the
     * creative tab find it.
     */
    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // The lambda defers registered.get() until the item register fires, so the block already
        // exists when its item is built.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
