// Stand-in for Minecraft's Blocks: the few vanilla blocks the mod and the example use, registered on first use.
package net.minecraft.world.level.block;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public class Blocks {
    /**
     * A plain Block here, where Minecraft's air is an AirBlock.
     */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50375_ = register("barrier", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_()));

    static {
        ForgeRegistries.ITEMS.register("stone", new BlockItem(f_50069_, new Item.Properties()));
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(name, block);
        return block;
    }
}
