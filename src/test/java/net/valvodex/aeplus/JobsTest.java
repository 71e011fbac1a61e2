/*
 * Runs through each job of the mod as a player would. It covers registration, the sibao block on
 * the grid, the copier block's facing, activity and drops, and the copier and scan screens driven
 * by clicks at fixed pixels. It also covers the copy with its costs, the side view that automation
 * gets, and saving and loading.
 */
package net.valvodex.aeplus;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Set;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.parts.IPartHost;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEKey;
import appeng.core.definitions.AEItems;
import appeng.spatial.SpatialStorageWorldData;
import example.Example;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.valvodex.aeplus.blockentities.SibaoBlockEntity;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;
import net.valvodex.aeplus.blocks.SpatialCopierBlock;
import net.valvodex.aeplus.gui.SpatialCopierScreen;
import net.valvodex.aeplus.gui.SpatialScanScreen;
import net.valvodex.aeplus.util.SpatialHelper;
import org.junit.jupiter.api.Test;

/** One test for each job the mod sets out to do, driven as a player would. Screen buttons: toggle (113, 64), Scan (199, 99), View (228, 99). */
class JobsTest extends CopierFixture {
    @Test
    void startRegistersBlocksItemsTypesMenuAndTab() {
        // Each id is the deferred register's aeplus namespace plus the registered name; the
        // copier's item shares the block's name.
        assertEquals("aeplus:sibao", ForgeRegistries.BLOCKS.getKey(ModBlocks.SIBAO_BLOCK.get()).toString());
        assertEquals("aeplus:spatial_copier", ForgeRegistries.ITEMS.getKey(ModBlocks.SPATIAL_COPIER.get().m_5456_()).toString());
        assertEquals("aeplus:sibao_be", ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(ModBlockEntities.SIBAO_BE.get()).toString());
        assertEquals("aeplus:spatial_copier_be", ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(ModBlockEntities.SPATIAL_COPIER_BE.get()).toString());
        assertNotNull(ForgeRegistries.MENU_TYPES.getKey(ModMenus.SPATIAL_COPIER_MENU.get()));
        CreativeModeTab tab = ModTabs.AE_PLUS_TAB.get();
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        assertEquals("AE+ Addon", tab.m_40786_().m_6111_());
        // The tab lists the sibao item first, then the copier item, and nothing else.
        assertEquals(List.of(ModBlocks.SIBAO_BLOCK.get().m_5456_(), ModBlocks.SPATIAL_COPIER.get().m_5456_()),
                tab.m_261235_().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void sibaoJoinsTheGridWithAnIdleDrawOfTwelveAndTicksOnTheServerOnly() {
        double before = grid.getIdlePowerUsage();
        BlockPos at = POS.m_7918_(2, 0, 0);
        Example.place(player, ModBlocks.SIBAO_BLOCK.get(), at);
        assertInstanceOf(SibaoBlockEntity.class, level.m_7702_(at));
        // Placing one sibao raises the grid's idle draw by exactly 12.
        assertEquals(before + 12, grid.getIdlePowerUsage());
        EntityBlock block = (EntityBlock) ModBlocks.SIBAO_BLOCK.get();
        BlockState state = level.m_8055_(at);
        // The block's m_142354_ gives a value for the server level and null for an anonymous Level
        // built with true.
        assertNotNull(block.m_142354_(level, state, ModBlockEntities.SIBAO_BE.get()));
        assertNull(block.m_142354_(new Level(true) { }, state, ModBlockEntities.SIBAO_BE.get()));
    }

    @Test
    void copierFacesThePlayerFollowsTheGridAndDropsAllSlotsWhenBroken() {
        BlockPos at = POS.m_7918_(3, 0, 0);
        player.m_146922_(90); // looking west
        Example.place(player, ModBlocks.SPATIAL_COPIER.get(), at);
        // FACING is the opposite of the way the player looks, so the copier points back at them.
        assertEquals(Direction.EAST, level.m_8055_(at).m_61143_(SpatialCopierBlock.FACING));
        assertFalse(level.m_8055_(at).m_61143_(SpatialCopierBlock.ACTIVE));
        tick(1);
        // ACTIVE starts false and turns true after one tick on the powered grid. Draining all
        // stored power turns it false on the next tick.
        assertTrue(level.m_8055_(at).m_61143_(SpatialCopierBlock.ACTIVE));
        grid.extractAEPower(grid.getStoredPower(), Actionable.MODULATE, PowerMultiplier.ONE);
        tick(1);
        assertFalse(level.m_8055_(at).m_61143_(SpatialCopierBlock.ACTIVE));

        for (int slot = 0; slot < 13; slot++) inventory.insertItem(slot, new ItemStack(Blocks.f_50069_), false);
        // Filling all 13 slots and then replacing the copier's block gives 13 drops, one per slot,
        // and removes the block entity.
        level.m_7731_(POS, Blocks.f_50016_.m_49966_(), Block.f_152402_);
        assertEquals(13, level.droppedItems.size());
        assertNull(level.m_7702_(POS));
    }

    @Test
    void screenShowsTheCostOfTheCellAndFlashesWithoutOne() {
        Example.use(player, POS);
        SpatialCopierScreen screen = assertInstanceOf(SpatialCopierScreen.class, mc().f_91080_);
        // 13 copier slots plus the player's 36 inventory slots make 49 menu slots.
        assertEquals(13 + 36, screen.m_6262_().f_38839_.size());
        click(228, 99);
        // View with no source cell only draws a fill over 205,46 to 221,62 and opens nothing.
        assertTrue(render().contains("fill 205,46 221,62 #4DFF0000"));
        inventory.insertItem(0, Example.plotCell(level), false);
        List<String> drawn = render();
        assertTrue(drawn.contains("text \"Required Power:\" 253,101 #404040"), drawn::toString);
        // With a 2-size plot cell, "Required Power:" is drawn with the 512 kAE cost 24 pixels
        // right and 10 pixels below it.
        assertTrue(drawn.contains("text \"512 kAE\" 277,111 #404040"), drawn::toString);
    }

    @Test
    void powerToggleStopsAndRestartsTheCopier() {
        loadCells();
        Example.use(player, POS);
        // The 16x16 button drawn at 105,56 has its centre at 113,64, where the click lands.
        assertTrue(render().contains("blit aeplus:textures/gui/btn_on.png 105,56 16x16 uv 0,0"));
        click(113, 64);
        assertTrue(render().contains("blit aeplus:textures/gui/btn_off.png 105,56 16x16 uv 0,0"));
        // While the copier is off, a tick leaves output slot 7 unfilled; after turning it back on,
        // the very next tick copies, with no wait.
        tick(1);
        assertTrue(inventory.getStackInSlot(7).m_41619_());
        click(113, 64);
        tick(1);
        assertFalse(inventory.getStackInSlot(7).m_41619_());
    }

    @Test
    void scanCountsThePlotClearsTheIgnoreListAndSyncsSortedResults() {
        loadCells();
        Example.use(player, POS);
        copier.ignoredItems.add(STONE);
        // Scan clears the ignore list, then fills both the server cache and the client's results.
        click(199, 99);
        assertTrue(copier.ignoredItems.isEmpty());
        AEKey water = AEFluidKey.of(Fluids.f_76193_);
        // Water counts 1000 for its one source block, and cable, import bus and speed card count 1
        // each.
        assertEquals(Map.of(STONE, 1L, water, 1000L, key(AEItems.CABLE), 1L, key(AEItems.IMPORT_BUS), 1L, key(AEItems.SPEED_CARD), 1L),
                copier.serverCachedRequirements);
        // Each result shows the key, the amount required and the amount available in the grid,
        // kept in the order checked here.
        assertEquals(List.of("minecraft:stone 1/4", "minecraft:water 1000/5000", "ae2:fluix_glass_cable 1/4", "ae2:import_bus 1/4", "ae2:speed_card 1/4"),
                copier.clientScanResults.stream().map(r -> r.key + " " + r.required + "/" + r.available).toList());
    }

    @Test
    void viewOpensTheResultsGoesBackAndClosesOnTheInventoryKey() {
        Example.use(player, POS);
        loadCells();
        click(228, 99); // no results yet: flash and ask instead
        assertInstanceOf(SpatialCopierScreen.class, mc().f_91080_);
        assertTrue(render().contains("fill 205,46 221,62 #4DFF0000"));
        // By the second click the scan results have arrived, so the scan screen opens.
        click(228, 99);
        assertInstanceOf(SpatialScanScreen.class, mc().f_91080_);
        List<String> drawn = render();
        // The stone entry is the box from 103,24 to 170,46, with "Req: 1" to its right at 177,38.
        assertTrue(drawn.contains("fill 103,24 170,46 #FFA6C699"), drawn::toString);
        assertTrue(drawn.contains("text \"Req: 1\" 177,38 #202020"), drawn::toString);
        click(260, 215); // Back
        assertInstanceOf(SpatialCopierScreen.class, mc().f_91080_);
        click(228, 99);
        // Key code 69 closes the scan screen outright instead of going back, leaving no screen.
        mc().f_91080_.m_7933_(69, 0, 0);
        assertNull(mc().f_91080_);
    }

    @Test
    void clickingAnEntryToggleIgnoresItAndClickingAgainRestoresIt() {
        loadCells();
        Example.use(player, POS);
        click(228, 99);
        render();
        // 164,29 lies inside the first entry's box (103 to 170, 24 to 46), so the click toggles
        // stone and plays one sound.
        click(164, 29);
        assertEquals(Set.of(STONE), copier.ignoredItems);
        assertEquals(1, mc().m_91106_().played.size());
        // The ignored entry is redrawn in another fill, and a second click on the same spot takes
        // stone out of the set.
        assertTrue(render().contains("fill 103,24 170,46 #FF555555"));
        click(164, 29);
        assertTrue(copier.ignoredItems.isEmpty());
    }

    @Test
    void copyWritesTheBlankWithANewPlotAndPaysForIt() {
        loadCells();
        Example.use(player, POS);
        tick(1);
        ItemStack copy = inventory.getStackInSlot(7);
        // The source holds plot 1, so the copy gets the next id, 2, and the used blank leaves slot
        // 1.
        assertEquals(2, copy.m_41783_().m_128451_("plot_id"));
        assertTrue(inventory.getStackInSlot(1).m_41619_());
        // 512 kAE takes 512,000 AE from 10,000,000. Stone drops from 4 to 3 and water from 5000 to
        // 4000, the scanned amounts.
        assertEquals(10_000_000 - 512_000, grid.getStoredPower(), 0.01);
        assertEquals(3, grid.getAvailableStacks().get(STONE));
        assertEquals(4000, grid.getAvailableStacks().get(AEFluidKey.of(Fluids.f_76193_)));
        ServerLevel spatial = Example.spatialLevel(level);
        // The new plot in the spatial level has stone at its origin, water one block along x and,
        // above the origin, a cable bus with the import bus on its north face.
        BlockPos origin = spatial.m_8895_().m_164858_(SpatialStorageWorldData::load, SpatialStorageWorldData.ID).getPlotById(2).getOrigin();
        assertTrue(spatial.m_8055_(origin).m_60713_(Blocks.f_50069_));
        assertTrue(spatial.m_8055_(origin.m_7918_(1, 0, 0)).m_60713_(Blocks.f_49990_));
        IPartHost cable = (IPartHost) spatial.m_7702_(origin.m_7918_(0, 1, 0));
        assertSame(AEItems.IMPORT_BUS, cable.getPart(Direction.NORTH).getPartItem());
    }

    @Test
    void automationSeesOnlyItsSlots() {
        loadCells();
        // The side view hides the source slot: slot 0 reads as holding nothing, though the full
        // inventory holds the cell.
        IItemHandler side = copier.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH).orElseThrow();
        assertTrue(side.getStackInSlot(0).m_41619_());
        assertFalse(inventory.getStackInSlot(0).m_41619_());
        // The side rejects a non-cell in a blank slot and any insert into slot 0 or an output
        // slot, but accepts a 16-size blank into slot 2.
        assertFalse(side.insertItem(2, new ItemStack(Blocks.f_50069_), false).m_41619_());
        assertFalse(side.insertItem(0, new ItemStack(AEItems.SPATIAL_CELL2), false).m_41619_());
        assertFalse(side.insertItem(7, new ItemStack(AEItems.SPATIAL_CELL2), false).m_41619_());
        assertTrue(side.insertItem(2, new ItemStack(AEItems.SPATIAL_CELL16), false).m_41619_());
        // Blanks cannot be pulled back out through the side; outputs can, by the amount asked.
        assertTrue(side.extractItem(1, 1, false).m_41619_());
        inventory.insertItem(7, new ItemStack(AEItems.SPATIAL_CELL2), false);
        assertEquals(1, side.extractItem(7, 1, false).m_41613_());
        assertTrue(side.isItemValid(3, new ItemStack(AEItems.SPATIAL_CELL2)));
        assertFalse(side.isItemValid(7, new ItemStack(AEItems.SPATIAL_CELL2)));
    }

    @Test
    void savingKeepsInventoryFlagRequirementsAndIgnoresUntilTheSourceChanges() {
        ItemStack cell = loadCells();
        // Before any scan, the saved tag has no "cachedReqs" entry.
        assertFalse(copier.m_187480_().m_128441_("cachedReqs"));
        copier.serverCachedRequirements = SpatialHelper.scanCell(cell, level);
        copier.toggleIgnore(STONE);
        // toggleWorking flips the flag from its starting 1 to 0, which the loaded copier must
        // keep.
        copier.toggleWorking();
        CompoundTag saved = copier.m_187480_();

        BlockPos at = POS.m_7918_(4, 0, 0);
        Example.place(player, ModBlocks.SPATIAL_COPIER.get(), at);
        SpatialCopierBlockEntity loaded = (SpatialCopierBlockEntity) level.m_7702_(at);
        // A second copier loading the saved tag gets the same cache, ignore set and flag, and a
        // source cell with plot_id 1.
        loaded.m_142466_(saved);
        assertEquals(copier.serverCachedRequirements, loaded.serverCachedRequirements);
        assertEquals(Set.of(STONE), loaded.ignoredItems);
        assertEquals(0, loaded.data.m_6413_(0));
        assertEquals(1, loaded.getSourceCell().m_41783_().m_128451_("plot_id"));

        // Taking the source out drops both the cached requirements and the ignore list.
        loaded.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow().extractItem(0, 1, false);
        assertNull(loaded.serverCachedRequirements);
        assertTrue(loaded.ignoredItems.isEmpty());
    }
}
