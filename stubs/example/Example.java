// Example host (not part of the mod): loads the mod on the stand-in, lays out a world, opens the copier and prints what it shows and makes.
package example;

import appeng.api.config.*;
import appeng.api.networking.security.*;
import appeng.api.stacks.*;
import appeng.blockentity.networking.*;
import appeng.core.definitions.*;
import appeng.me.*;
import appeng.spatial.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.items.*;
import net.minecraftforge.registries.*;
import net.valvodex.aeplus.*;
import net.valvodex.aeplus.blockentities.*;

/**
 * Builds a test world, opens the copier screen, prints what it drew, then runs one tick and prints
 * what the copier made.
 */
public class Example {
    /** Loads the mod (once) and makes a new world whose player is also the client's. */
    public static ServerPlayer boot() throws ReflectiveOperationException {
        ModLoader.load(AePlus.class);
        ServerPlayer player = new ServerPlayer(new MinecraftServer().m_129783_());
        // The client's level and player are set to the server's, so the client-side screen and the
        // server code see one world and one player.
        Minecraft.m_91087_().f_91073_ = player.m_9236_();
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    public static ServerLevel spatialLevel(ServerLevel level) {
        return level.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("ae2", "spatial_storage")));
    }

    /** A 2x2x2 plot of stone, water and a cable with an import bus holding a speed card, in a 2-block cell. */
    public static ItemStack plotCell(ServerLevel level) {
        ServerLevel spatial = spatialLevel(level);
        SpatialStoragePlot plot = spatial.m_8895_().m_164861_(SpatialStorageWorldData::load, SpatialStorageWorldData::new, SpatialStorageWorldData.ID)
                .allocatePlot(new BlockPos(2, 2, 2), 0);
        BlockPos origin = plot.getOrigin();
        spatial.m_7731_(origin, Blocks.f_50069_.m_49966_(), Block.f_152402_);
        spatial.m_7731_(origin.m_7918_(1, 0, 0), Blocks.f_49990_.m_49966_(), Block.f_152402_);
        spatial.m_7731_(origin.m_7918_(0, 1, 0), AEBlocks.CABLE_BUS.m_49966_(), Block.f_152402_);
        CableBusBlockEntity cable = (CableBusBlockEntity) spatial.m_7702_(origin.m_7918_(0, 1, 0));
        cable.addPart(AEItems.CABLE, null, null);
        cable.addPart(AEItems.IMPORT_BUS, Direction.NORTH, null).getUpgrades().add(new ItemStack(AEItems.SPEED_CARD));
        ItemStack cell = new ItemStack(AEItems.SPATIAL_CELL2);
        cell.m_41751_(new CompoundTag());
        // The blank cell is tied to the plot just allocated only through this plot_id int in its
        // tag.
        cell.m_41783_().m_128405_("plot_id", plot.getId());
        return cell;
    }

    /** The player, looking south unless turned, places the block at pos. */
    public static void place(ServerPlayer player, Block block, BlockPos pos) {
        ((BlockItem) block.m_5456_()).m_40576_(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, ItemStack.f_41583_,
                new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos.m_7918_(0, -1, 0), false)));
    }

    public static void use(ServerPlayer player, BlockPos pos) {
        var state = player.m_9236_().m_8055_(pos);
        state.m_60734_().m_6227_(state, player.m_9236_(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos, false));
    }

    /** The level's grid with power and enough of everything plotCell needs. */
    public static Grid stockedGrid(ServerLevel level, double power) {
        Grid grid = Grid.of(level);
        grid.injectPower(power, Actionable.MODULATE);
        IActionSource source = () -> java.util.Optional.empty();
        grid.insert(AEFluidKey.of(Fluids.f_76193_), 5000, Actionable.MODULATE, source);
        for (ItemLike item : new ItemLike[]{Blocks.f_50069_, AEItems.CABLE, AEItems.IMPORT_BUS, AEItems.SPEED_CARD}) {
            grid.insert(AEItemKey.of(new ItemStack(item)), 4, Actionable.MODULATE, source);
        }
        return grid;
    }

    public static void main(String[] args) throws Exception {
        ServerPlayer player = boot();
        ServerLevel level = (ServerLevel) player.m_9236_();
        System.out.println("Registered blocks: " + ForgeRegistries.BLOCKS.getKey(ModBlocks.SIBAO_BLOCK.get())
                + ", " + ForgeRegistries.BLOCKS.getKey(ModBlocks.SPATIAL_COPIER.get()));
        CreativeModeTab tab = ModTabs.AE_PLUS_TAB.get();
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        System.out.println("Tab \"" + tab.m_40786_().m_6111_() + "\": " + tab.m_261235_());

        BlockPos pos = new BlockPos(0, 64, 0);
        place(player, ModBlocks.SPATIAL_COPIER.get(), pos);
        Grid grid = stockedGrid(level, 1_000_000);
        IItemHandler inventory = level.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow();
        inventory.insertItem(0, plotCell(level), false);
        inventory.insertItem(1, new ItemStack(AEItems.SPATIAL_CELL2), false);

        use(player, pos);
        GuiGraphics graphics = new GuiGraphics();
        // The open screen is rendered once, with the mouse at 0,0, into a GuiGraphics that records
        // each call; the recorded lines are printed below.
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        System.out.println("Screen " + Minecraft.m_91087_().f_91080_.getClass().getSimpleName() + " drew:");
        graphics.drawn.forEach(line -> System.out.println("  " + line));
        System.out.println("Scanned requirements: " + ((SpatialCopierBlockEntity) level.m_7702_(pos)).serverCachedRequirements);

        // One server tick runs, told it still has time; the copy is then read back from slot 7.
        level.m_8793_(() -> true);
        ItemStack copy = inventory.getStackInSlot(7);
        System.out.println("Copied cell in slot 7: " + copy + ", new plot id " + copy.m_41783_().m_128451_("plot_id"));
        System.out.println("Blank cells left in slot 1: " + inventory.getStackInSlot(1).m_41613_() + ", power left: " + grid.getStoredPower());
    }
}
