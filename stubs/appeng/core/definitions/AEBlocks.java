// Stand-in for AE2's block definitions: the blocks a plot may hold, registered on first use.
package appeng.core.definitions;

import appeng.block.networking.*;
import appeng.blockentity.networking.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

/**
 * Plain blocks here, where AE2 wraps each in a BlockDefinition and gives frame and TNT their own
 * block classes.
 */
public class AEBlocks {
    public static final Block MATRIX_FRAME = register("matrix_frame", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block TINY_TNT = register("tiny_tnt", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block CABLE_BUS = register("cable_bus", new CableBusBlock(BlockBehaviour.Properties.m_284310_()));
    public static final BlockEntityType<CableBusBlockEntity> CABLE_BUS_BE =
            BlockEntityType.Builder.m_155273_(CableBusBlockEntity::new, CABLE_BUS).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register("ae2:cable_bus", CABLE_BUS_BE);
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register("ae2:" + name, block);
        return block;
    }
}
