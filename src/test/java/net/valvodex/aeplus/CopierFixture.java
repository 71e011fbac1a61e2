/*
 * Shared setup for the copier tests. Before each test it boots a world with a player, places a
 * copier at POS, builds a grid holding 10,000,000 stored power and takes the copier's full
 * inventory. Helpers load cells, render or click the open screen and advance the level.
 */
package net.valvodex.aeplus;

import java.util.List;

import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.core.definitions.AEItems;
import appeng.me.Grid;
import example.Example;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;
import org.junit.jupiter.api.BeforeEach;

/** A new world for each test: the mod booted as the example does, a copier placed on a powered, stocked grid. */
abstract class CopierFixture {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * The tests treat the stocked grid as holding 4 of this key; a copy that needs 1 leaves 3.
     */
    static final AEKey STONE = AEItemKey.of(new ItemStack(Blocks.f_50069_));
    ServerPlayer player;
    ServerLevel level;
    Grid grid;
    SpatialCopierBlockEntity copier;
    IItemHandler inventory;

    @BeforeEach
    void setUpWorld() throws Exception {
        player = Example.boot();
        level = (ServerLevel) player.m_9236_();
        Example.place(player, ModBlocks.SPATIAL_COPIER.get(), POS);
        grid = Example.stockedGrid(level, 10_000_000);
        copier = (SpatialCopierBlockEntity) level.m_7702_(POS);
        // With no side the handler reaches all 13 slots; a side view hides some of them.
        inventory = copier.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow();
    }

    /** The plot cell in slot 0 and a blank of the same kind in slot 1. */
    ItemStack loadCells() {
        ItemStack cell = Example.plotCell(level);
        inventory.insertItem(0, cell, false);
        // A 2-size blank matches the plot cell's kind, so the next tick can copy into output slot
        // 7.
        inventory.insertItem(1, new ItemStack(AEItems.SPATIAL_CELL2), false);
        return cell;
    }

    static AEKey key(ItemLike item) { return AEItemKey.of(new ItemStack(item)); }

    static Minecraft mc() { return Minecraft.m_91087_(); }

    /**
     * Draws the screen held in f_91080_ at mouse 0,0 and returns each draw call that the test
     * GuiGraphics recorded, as a string.
     */
    static List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        mc().f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    static void click(int x, int y) { mc().f_91080_.m_6375_(x, y, 0); }

    void tick(int times) {
        // The tests count each pass as one game tick, so tick(21) is 21 ticks.
        for (int i = 0; i < times; i++) level.m_8793_(() -> true);
    }
}
