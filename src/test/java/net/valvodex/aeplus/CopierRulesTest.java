/*
 * Checks the copier's tick rules against a stocked, powered grid. It covers the 20-tick wait after
 * a failed attempt, one copy per tick into the matching output, ignored keys, the cost for each
 * cell kind on screen and in stored power, and packets that must change nothing.
 */
package net.valvodex.aeplus;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.core.definitions.AEItems;
import example.Example;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;
import net.valvodex.aeplus.network.PacketIgnoreItem;
import net.valvodex.aeplus.network.PacketRequestScan;
import net.valvodex.aeplus.network.PacketSyncScan;
import net.valvodex.aeplus.network.PacketToggleCopier;
import net.valvodex.aeplus.util.SpatialHelper;
import org.junit.jupiter.api.Test;

/** The copier's tick, its power cost and its packets' error paths. */
class CopierRulesTest extends CopierFixture {
    /**
     * Fills the server cache straight from scanCell, as a Scan click would, but without the packet
     * and without clearing the ignore list.
     */
    void scanned() { copier.serverCachedRequirements = SpatialHelper.scanCell(copier.getSourceCell(), level); }

    /**
     * Any item can become a cell here. key names the tag that holds 1, so "other" gives a cell
     * with no plot_id.
     */
    static ItemStack cell(ItemLike item, String key) {
        ItemStack cell = new ItemStack(item);
        cell.m_41751_(new CompoundTag());
        cell.m_41783_().m_128405_(key, 1);
        return cell;
    }

    @Test
    void aResourceShortfallWaitsTwentyTicks() {
        loadCells();
        scanned();
        grid.extract(STONE, 4, Actionable.MODULATE, null);
        tick(1);
        assertTrue(inventory.getStackInSlot(7).m_41619_());
        grid.insert(STONE, 4, Actionable.MODULATE, null);
        // All 4 stone left the grid while the plot needs 1, so tick 1 fails. With the stone back,
        // ticks 2 to 21 still leave slot 7 unfilled, and tick 22 makes the copy.
        tick(20);
        assertTrue(inventory.getStackInSlot(7).m_41619_());
        tick(1);
        assertFalse(inventory.getStackInSlot(7).m_41619_());
    }

    @Test
    void copiesOneBlankATickAndSkipsBlanksOfAnotherKind() {
        loadCells();
        // Slots 1 and 3 hold 2-size blanks and slot 2 a 16-size one. Each output lands 6 slots on,
        // so blank 1 fills 7 and blank 3 fills 9.
        inventory.insertItem(2, new ItemStack(AEItems.SPATIAL_CELL16), false);
        inventory.insertItem(3, new ItemStack(AEItems.SPATIAL_CELL2), false);
        scanned();
        tick(1);
        assertFalse(inventory.getStackInSlot(7).m_41619_());
        assertTrue(inventory.getStackInSlot(9).m_41619_());
        // Tick 2 skips the 16-size blank, leaving slot 8 unfilled, and slot 9 gets plot 3, the
        // next id after the first copy's plot 2.
        tick(1);
        assertTrue(inventory.getStackInSlot(8).m_41619_());
        assertEquals(3, inventory.getStackInSlot(9).m_41783_().m_128451_("plot_id"));
    }

    @Test
    void anIgnoredRequirementIsNeitherCheckedNorCharged() {
        loadCells();
        scanned();
        grid.extract(STONE, 4, Actionable.MODULATE, null);
        copier.toggleIgnore(STONE);
        tick(1);
        assertFalse(inventory.getStackInSlot(7).m_41619_());
        assertEquals(0, grid.getAvailableStacks().get(STONE));
    }

    @Test
    void theCostFollowsTheCellIdOnScreenAndInPower() {
        Example.use(player, POS);
        // Map.of has no fixed order, so each round first empties slot 0. A plain stone item still
        // shows 100 kAE.
        for (var cost : Map.of(AEItems.SPATIAL_CELL2, "512", AEItems.SPATIAL_CELL16, "1024", AEItems.SPATIAL_CELL128, "4096", Blocks.f_50069_, "100").entrySet()) {
            inventory.extractItem(0, 1, false);
            inventory.insertItem(0, cell(cost.getKey(), "plot_id"), false);
            assertTrue(render().stream().anyMatch(line -> line.startsWith("text \"" + cost.getValue() + " kAE\"")), cost::toString);
        }
        inventory.extractItem(0, 1, false);
        inventory.insertItem(0, cell(AEItems.SPATIAL_CELL16, "other"), false);
        inventory.insertItem(1, new ItemStack(AEItems.SPATIAL_CELL16), false);
        // A hand-set cache leaves the missing plot_id as the only reason not to copy. The screen
        // shows ERROR in #FF0000, and the tick copies nothing.
        copier.serverCachedRequirements = Map.of(STONE, 1L);
        assertTrue(render().stream().anyMatch(line -> line.startsWith("text \"ERROR\"") && line.endsWith("#FF0000")));
        tick(1);
        assertTrue(inventory.getStackInSlot(7).m_41619_());

        inventory.extractItem(0, 1, false);
        inventory.extractItem(1, 1, false);
        ItemStack big = new ItemStack(AEItems.SPATIAL_CELL128);
        big.m_41751_(Example.plotCell(level).m_41783_());
        inventory.insertItem(0, big, false);
        inventory.insertItem(1, new ItemStack(AEItems.SPATIAL_CELL128), false);
        scanned();
        // 10,000,000 minus 6,000,000 leaves 4,000,000 AE, short of the 4,096,000 (4096 kAE) that a
        // 128-size copy needs.
        grid.extractAEPower(6_000_000, Actionable.MODULATE, PowerMultiplier.ONE);
        tick(1);
        assertTrue(inventory.getStackInSlot(7).m_41619_());
        // 4,100,000 now covers the cost, but the earlier failure delays the copy until 21 ticks
        // later. 4,100,000 minus 4,096,000 leaves 4,000.
        grid.injectPower(100_000, Actionable.MODULATE);
        tick(21);
        assertFalse(inventory.getStackInSlot(7).m_41619_());
        assertEquals(4_000, grid.getStoredPower(), 0.01);
    }

    @Test
    void packetsWithAMissingKeyOrBlockOrForACopierNotOpenChangeNothing() {
        ModMessages.sendToServer(new PacketIgnoreItem(POS, null));
        assertTrue(copier.ignoredItems.isEmpty());
        // The result with a null key is dropped, so one of the two entries reaches the copier.
        ModMessages.sendToPlayer(new PacketSyncScan(POS, List.of(new PacketSyncScan.ScanResult(null, 1, 0),
                new PacketSyncScan.ScanResult(STONE, 2, 1))), player);
        assertEquals(1, copier.clientScanResults.size());
        // No copier was placed at this position, so the request leaves the results as they were.
        ModMessages.sendToServer(new PacketRequestScan(POS.m_7918_(9, 0, 0), true));
        assertEquals(1, copier.clientScanResults.size());

        BlockPos other = POS.m_7918_(3, 0, 0);
        Example.place(player, ModBlocks.SPATIAL_COPIER.get(), other);
        SpatialCopierBlockEntity notOpen = (SpatialCopierBlockEntity) level.m_7702_(other);
        Example.use(player, POS);
        // The player has the copier at POS open, so all three packets naming the other copier are
        // refused, and its working flag keeps its starting value of 1.
        ModMessages.sendToServer(new PacketRequestScan(other, true));
        ModMessages.sendToServer(new PacketIgnoreItem(other, STONE));
        ModMessages.sendToServer(new PacketToggleCopier(other));
        assertNull(notOpen.serverCachedRequirements);
        assertTrue(notOpen.ignoredItems.isEmpty());
        assertEquals(1, notOpen.data.m_6413_(0));
    }
}
