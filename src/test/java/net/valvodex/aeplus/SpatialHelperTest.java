/*
 * Builds one small plot in the spatial level holding a case of each kind that scan and copy treat
 * differently. It then checks the map that scanCell counts and what copyPlot leaves out of each
 * new plot. A stone block that reports water as its fluid state is registered once for the whole
 * class.
 */
package net.valvodex.aeplus;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import appeng.api.parts.IPartHost;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEKey;
import appeng.blockentity.networking.CableBusBlockEntity;
import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;
import appeng.parts.AEBasePart;
import appeng.spatial.SpatialStorageWorldData;
import example.Example;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.valvodex.aeplus.util.SpatialHelper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What a scan counts and what a copy leaves out, on one plot that holds a case of each. */
class SpatialHelperTest extends CopierFixture {
    /** Stone that holds water, as a waterlogged block does. */
    static final Block WET_STONE = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76145_(); }
    };
    static {
        // Registering the block with an item of the same name gives key(WET_STONE) an item, so the
        // ignored set can name it.
        ForgeRegistries.BLOCKS.register("wet_stone", WET_STONE);
        ForgeRegistries.ITEMS.register("wet_stone", new BlockItem(WET_STONE, new Item.Properties()));
    }
    SpatialStorageWorldData plots;
    ServerLevel spatial;
    BlockPos origin;
    /**
     * JUnit builds a new instance for each test, so each test starts with its own cell.
     */
    ItemStack cell = new ItemStack(AEItems.SPATIAL_CELL2);

    @BeforeEach
    void layOutPlot() {
        spatial = Example.spatialLevel(level);
        plots = spatial.m_8895_().m_164861_(SpatialStorageWorldData::load, SpatialStorageWorldData::new, SpatialStorageWorldData.ID);
        // The plot is 3 by 2 by 2, and every placement below is an offset inside it.
        origin = plots.allocatePlot(new BlockPos(3, 2, 2), 0).getOrigin();
        cell.m_41751_(new CompoundTag());
        // The tag key here is "plot"; the scan test later adds "plot_id" 99 to get an empty
        // result.
        cell.m_41783_().m_128405_("plot", 1);
        set(0, 0, 0, Blocks.f_50069_);
        set(1, 0, 0, Blocks.f_49990_);
        set(1, 0, 1, Blocks.f_50375_);
        set(2, 0, 0, AEBlocks.MATRIX_FRAME);
        set(2, 0, 1, AEBlocks.TINY_TNT);
        CableBusBlockEntity bus = (CableBusBlockEntity) set(0, 1, 0, AEBlocks.CABLE_BUS);
        // The cable part sits on no side and carries a stack of 2 speed cards, counted as 2.
        bus.addPart(AEItems.CABLE, null, null).getUpgrades().add(new ItemStack(AEItems.SPEED_CARD, 2));
        bus.addPart(AEItems.IMPORT_BUS, Direction.NORTH, null);
        ((IPartHost) set(1, 1, 0, AEBlocks.CABLE_BUS)).addPart(AEItems.IMPORT_BUS, Direction.SOUTH, null);
        IItemHandler nested = set(0, 0, 1, ModBlocks.SPATIAL_COPIER.get()).getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow();
        // Items inside a nested copier count too: 3 stone in its slot 7 and a cable in slot 8.
        nested.insertItem(7, new ItemStack(Blocks.f_50069_, 3), false);
        nested.insertItem(8, new ItemStack(AEItems.CABLE), false);
    }

    net.minecraft.world.level.block.entity.BlockEntity set(int x, int y, int z, Block block) {
        spatial.m_7731_(origin.m_7918_(x, y, z), block.m_49966_(), Block.f_152402_);
        return spatial.m_7702_(origin.m_7918_(x, y, z));
    }

    @Test
    void scanCountsBlocksPartsUpgradesInventoriesAndFluidSourcesAndSkipsMarkers() {
        // Stone 4 is 1 placed plus 3 in the nested copier, and cable 2 is the part plus the nested
        // cable. Import bus 2 comes from the two buses. The blocks at (1,0,1), (2,0,0) and
        // (2,0,1), and the bus blocks themselves, add no entry.
        assertEquals(Map.of(STONE, 4L, AEFluidKey.of(Fluids.f_76193_), 1000L, key(AEItems.CABLE), 2L,
                        key(AEItems.IMPORT_BUS), 2L, key(AEItems.SPEED_CARD), 2L, key(ModBlocks.SPATIAL_COPIER.get()), 1L),
                SpatialHelper.scanCell(cell, level));
        // No plot 99 was allocated, so the scan returns an empty map.
        cell.m_41783_().m_128405_("plot_id", 99);
        assertTrue(SpatialHelper.scanCell(cell, level).isEmpty());
    }

    @Test
    void copyLeavesOutIgnoredAndUnlistedBlocksPartsInventoryAndUpgrades() {
        set(2, 1, 1, WET_STONE);
        // Water is taken off the listed map, so the copy treats it as unlisted.
        Map<AEKey, Long> listed = new HashMap<>(SpatialHelper.scanCell(cell, level));
        listed.remove(AEFluidKey.of(Fluids.f_76193_));
        Set<AEKey> ignored = Set.of(STONE, key(AEItems.IMPORT_BUS), key(AEItems.SPEED_CARD), key(WET_STONE));
        // A plain stone item is not a cell, so copyPlot returns -1, and the next copy still gets
        // id 2.
        assertEquals(-1, SpatialHelper.copyPlot(new ItemStack(Blocks.f_50069_), level, ignored, listed));

        assertEquals(2, SpatialHelper.copyPlot(cell, level, ignored, listed));
        origin = plots.getPlotById(2).getOrigin();
        // Left empty: the ignored stone at the origin, the unlisted water at (1,0,0), the bus at
        // (1,1,0) whose only part is the ignored import bus, and the blocks at (1,0,1) and
        // (2,0,0).
        for (BlockPos empty : new BlockPos[]{origin, origin.m_7918_(1, 0, 0), origin.m_7918_(1, 1, 0), origin.m_7918_(1, 0, 1), origin.m_7918_(2, 0, 0)}) {
            assertTrue(spatial.m_8055_(empty).m_60795_(), empty::toString);
        }
        IPartHost bus = (IPartHost) spatial.m_7702_(origin.m_7918_(0, 1, 0));
        // The kept bus loses its ignored north import bus and its speed cards but keeps the cable
        // part.
        assertNull(bus.getPart(Direction.NORTH));
        assertTrue(((AEBasePart) bus.getPart(null)).getUpgrades().isEmpty());
        IItemHandler nested = spatial.m_7702_(origin.m_7918_(0, 0, 1)).getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow();
        // Inside the nested copier the ignored stone is removed, while the listed cable stays.
        assertTrue(nested.getStackInSlot(7).m_41619_());
        assertSame(AEItems.CABLE, nested.getStackInSlot(8).m_41720_());

        listed.put(AEFluidKey.of(Fluids.f_76193_), 2000L); // an ignored waterlogged block leaves its water
        assertEquals(3, SpatialHelper.copyPlot(cell, level, ignored, listed));
        // With water listed again, copy 3 puts the same state as the water block at (1,0,0) where
        // the wet stone stood.
        assertSame(Blocks.f_49990_.m_49966_(), spatial.m_8055_(plots.getPlotById(3).getOrigin().m_7918_(2, 1, 1)));
    }
}
