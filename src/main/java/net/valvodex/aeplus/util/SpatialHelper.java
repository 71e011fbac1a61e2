/*
 * Reads and copies the contents of AE2 spatial storage plots through reflection on AE2's spatial
 * storage data. scanCell walks every position of the plot named by a cell's 'plot_id' (or 'plot')
 * entry in the ae2:spatial_storage dimension. It totals the block items, parts, upgrades,
 * inventory contents and fluids it finds as AE keys. copyPlot allocates a new plot of the same
 * size and copies each position to the same offset, keeping only blocks, parts, fluids and
 * inventory entries that pass an ignored set and an allowed map. Both find the plot manager
 * through getPlotManager and report failures by printing the stack trace, returning a partial map
 * or -1.
 */
package net.valvodex.aeplus.util;

import appeng.api.parts.IPart;
import appeng.api.parts.IPartHost;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.items.storage.SpatialStorageCellItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only static methods and keeps no state between calls, so each call resolves the plot
 * manager and the spatial dimension again.
 */
public class SpatialHelper {

    /**
     * Returns a map from AE key to required amount: one per block item, one per part, and each
     * upgrade or inventory stack's count. Each qualifying fluid position adds 1000. An absent
     * manager or plot gives an empty map. Any exception stops the scan, and the method returns
     * whatever was totalled up to that point.
     */
    public static Map<AEKey, Long> scanCell(ItemStack cell, ServerLevel serverLevel) {
        Map<AEKey, Long> requiredItems = new HashMap<>();

        try {
            Object manager = getPlotManager(serverLevel);
            if (manager == null) return requiredItems;

            var nbt = cell.m_41783_();
            // 'plot_id' takes precedence; only when it is absent is the 'plot' entry read.
            int plotId = nbt.m_128441_("plot_id") ? nbt.m_128451_("plot_id") : nbt.m_128451_("plot");

            // The plot is fetched by reflection on the manager's runtime class. If getPlotById,
            // getOrigin or getSize cannot be found, the resulting exception is caught at the
            // bottom of the method.
            Method getPlot = manager.getClass().getMethod("getPlotById", int.class);
            Object plot = getPlot.invoke(manager, plotId);
            if (plot == null) return requiredItems;

            Method getOrigin = plot.getClass().getMethod("getOrigin");
            Method getSize = plot.getClass().getMethod("getSize");
            BlockPos origin = (BlockPos) getOrigin.invoke(plot);
            BlockPos size = (BlockPos) getSize.invoke(plot);

            ResourceKey<Level> spatialDimKey = ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("ae2", "spatial_storage"));
            var world = serverLevel.m_7654_().m_129880_(spatialDimKey);

            // Offsets run from 0 to size minus one on each axis, measured from the plot origin;
            // for example, a 2x3x2 plot visits 12 positions.
            for (int x = 0; x < size.m_123341_(); x++) {
                for (int y = 0; y < size.m_123342_(); y++) {
                    for (int z = 0; z < size.m_123343_(); z++) {
                        BlockPos pos = origin.m_7918_(x, y, z);
                        // Load the chunk before reading the block
                        world.m_46865_(pos);
                        BlockState state = world.m_8055_(pos);
                        FluidState fluidState = world.m_6425_(pos);

                        if (state.m_60795_() && fluidState.m_76178_()) continue;
                        if (state.m_60734_() == Blocks.f_50375_) continue;

                        String name = state.m_60734_().m_7705_();
                        // Blocks whose name string contains 'matrix_frame' or 'tiny_tnt' are
                        // excluded. copyPlot applies the same filter, so scanned totals and copied
                        // blocks stay in step.
                        if (name.contains("matrix_frame") || name.contains("tiny_tnt")) continue;

                        // --- FLUID SCANNING ---
                        if (!fluidState.m_76178_() && fluidState.m_76170_()) {
                            // Each qualifying fluid position adds 1000 to that fluid's key; for
                            // example, three such positions total 3000.
                            AEKey key = AEFluidKey.of(fluidState.m_76152_());
                            requiredItems.merge(key, 1000L, Long::sum);
                        }

                        // --- ITEM/BLOCK SCANNING ---
                        if (!state.m_60795_()) {
                            BlockEntity be = world.m_7702_(pos);

                            // 1. Scan AE2 Parts
                            if (be instanceof IPartHost partHost) {
                                // A part host contributes its parts instead of a block item: the
                                // centre slot (null side) plus all six directions, each present
                                // part adding one of its item. For example, a cable with two
                                // attached parts adds three entries of 1. The inventory tags of
                                // part hosts are not scanned.
                                scanPart(partHost.getPart(null), requiredItems);
                                for (Direction side : Direction.values()) {
                                    scanPart(partHost.getPart(side), requiredItems);
                                }
                            } else {
                                // 2. Scan Blocks
                                ItemStack stack = ItemStack.f_41583_;
                                try {
                                    // A hit at the block centre facing up is built so the
                                    // clone-stack lookup can run without a player. If that lookup
                                    // throws, the block's own item is used instead.
                                    BlockHitResult hit = new BlockHitResult(
                                            new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5),
                                            Direction.UP, pos, false);
                                    stack = state.getCloneItemStack(hit, world, pos, null);
                                } catch (Exception ignored) {
                                    stack = new ItemStack(state.m_60734_());
                                }
                                if (!stack.m_41619_()) {
                                    requiredItems.merge(AEItemKey.of(stack), 1L, Long::sum);
                                }

                                // The block entity is serialized and searched for item lists, so
                                // container contents count toward the totals alongside the block
                                // item.
                                if (be != null) {
                                    scanInventoryTag(be.m_187480_(), requiredItems);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }

        return requiredItems;
    }

    /**
     * Adds one of the part's item. It then writes the part into a fresh tag and adds the count of
     * each stack in its 'upgrades' list.
     */
    private static void scanPart(IPart part, Map<AEKey, Long> requiredItems) {
        if (part == null) return;
        requiredItems.merge(AEItemKey.of(part.getPartItem().m_5456_().m_7968_()), 1L, Long::sum);

        CompoundTag tag = new CompoundTag();
        part.writeToNBT(tag);
        if (tag.m_128441_("upgrades")) {
            ListTag upgrades = tag.m_128437_("upgrades", Tag.f_178203_);
            for (int i = 0; i < upgrades.size(); i++) {
                CompoundTag itemTag = upgrades.m_128728_(i);
                ItemStack stack = ItemStack.m_41712_(itemTag);

                // When an upgrade entry does not decode to a stack but carries an 'id', the item
                // is looked up in the Forge item registry and its 'Count' entry is used (1 if
                // absent). An unknown id leaves the entry uncounted.
                if (stack.m_41619_() && itemTag.m_128441_("id")) {
                    String id = itemTag.m_128461_("id");
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
                    if (item != null) {
                        int count = itemTag.m_128441_("Count") ? itemTag.m_128445_("Count") : 1;
                        stack = new ItemStack(item, count);
                    }
                }

                if (!stack.m_41619_()) requiredItems.merge(AEItemKey.of(stack), (long)stack.m_41613_(), Long::sum);
            }
        }
    }

    /**
     * Recursively walks compound entries at any depth. Only list entries named 'Items' or
     * 'Inventory' are read as item stacks. For example, two entries of 64 of the same item add 128
     * to that key.
     */
    private static void scanInventoryTag(CompoundTag tag, Map<AEKey, Long> map) {
        for (String key : tag.m_128431_()) {
            if ((key.equals("Items") || key.equals("Inventory")) && tag.m_128435_(key) == Tag.f_178202_) {
                ListTag list = tag.m_128437_(key, Tag.f_178203_);
                for (int i = 0; i < list.size(); i++) {
                    ItemStack stack = ItemStack.m_41712_(list.m_128728_(i));
                    if (!stack.m_41619_()) map.merge(AEItemKey.of(stack), (long)stack.m_41613_(), Long::sum);
                }
            } else if (tag.m_128435_(key) == Tag.f_178203_) {
                scanInventoryTag(tag.m_128469_(key), map);
            }
        }
    }

    /**
     * Returns the new plot's id, or -1 in these cases: the item is not a spatial cell, it has no
     * tag, the manager, source plot or new plot cannot be obtained, or any exception occurs.
     * Filters compare only item or fluid identity, and an empty allowed map lets nothing through,
     * so nothing is copied into the new plot.
     */
    public static int copyPlot(ItemStack sourceCell, ServerLevel serverLevel, Set<AEKey> ignoredItems, Map<AEKey, Long> allowedItems) {
        if (!(sourceCell.m_41720_() instanceof SpatialStorageCellItem) || !sourceCell.m_41782_()) return -1;
        int sourcePlotId = sourceCell.m_41783_().m_128441_("plot_id") ? sourceCell.m_41783_().m_128451_("plot_id") : sourceCell.m_41783_().m_128451_("plot");

        try {
            Object manager = getPlotManager(serverLevel);
            if (manager == null) return -1;

            Method getPlotMethod = manager.getClass().getMethod("getPlotById", int.class);
            Object sourcePlot = getPlotMethod.invoke(manager, sourcePlotId);
            if (sourcePlot == null) return -1;

            Method getSizeMethod = sourcePlot.getClass().getMethod("getSize");
            BlockPos size = (BlockPos) getSizeMethod.invoke(sourcePlot);

            Method allocateMethod = manager.getClass().getMethod("allocatePlot", BlockPos.class, int.class);
            Object newPlot = allocateMethod.invoke(manager, size, 0);
            if (newPlot == null) return -1;

            Method getIdMethod = newPlot.getClass().getMethod("getId");
            int newPlotId = (int) getIdMethod.invoke(newPlot);

            Method getOriginMethod = sourcePlot.getClass().getMethod("getOrigin");
            BlockPos sourceOrigin = (BlockPos) getOriginMethod.invoke(sourcePlot);
            // The getOrigin method found on the source plot is also used on the new plot. Each
            // destination position keeps the source offset from its own origin.
            BlockPos newOrigin = (BlockPos) getOriginMethod.invoke(newPlot);

            ResourceKey<Level> spatialDimKey = ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("ae2", "spatial_storage"));
            var world = serverLevel.m_7654_().m_129880_(spatialDimKey);

            for (int x = 0; x < size.m_123341_(); x++) {
                for (int y = 0; y < size.m_123342_(); y++) {
                    for (int z = 0; z < size.m_123343_(); z++) {
                        BlockPos srcPos = sourceOrigin.m_7918_(x, y, z);
                        BlockPos dstPos = newOrigin.m_7918_(x, y, z);

                        // Load the chunk before reading the block
                        world.m_46865_(srcPos);

                        BlockState srcState = world.m_8055_(srcPos);
                        FluidState fluidState = world.m_6425_(srcPos);

                        if (srcState.m_60734_() == Blocks.f_50375_) continue;
                        String name = srcState.m_60734_().m_7705_();
                        if (name.contains("matrix_frame") || name.contains("tiny_tnt")) continue;

                        // placeBlock decides whether anything is written at the destination.
                        // placeState starts as the source state and is swapped for the fluid's
                        // state when only the fluid qualifies. partsToRemove and removeCenter
                        // record which parts failed the filters, so their entries can be dropped
                        // from the copied tag.
                        boolean placeBlock = false;
                        BlockState placeState = srcState;
                        List<Direction> partsToRemove = new ArrayList<>();
                        boolean removeCenter = false;

                        // 1. IS BLOCK WHITELISTED?
                        if (!srcState.m_60795_()) {
                            BlockEntity be = world.m_7702_(srcPos);
                            if (be instanceof IPartHost partHost) {
                                int totalParts = 0;
                                IPart centerPart = partHost.getPart(null);
                                if (centerPart != null) {
                                    totalParts++;
                                    AEKey key = AEItemKey.of(centerPart.getPartItem().m_5456_().m_7968_());
                                    if (isKeyIgnored(ignoredItems, key) || !isKeyAllowed(allowedItems, key)) removeCenter = true;
                                }
                                for (Direction side : Direction.values()) {
                                    IPart part = partHost.getPart(side);
                                    if (part != null) {
                                        totalParts++;
                                        AEKey key = AEItemKey.of(part.getPartItem().m_5456_().m_7968_());
                                        if (isKeyIgnored(ignoredItems, key) || !isKeyAllowed(allowedItems, key)) partsToRemove.add(side);
                                    }
                                }
                                // The host is placed while at least one part survives. For
                                // example, with three parts and one removed, 1 < 3 holds and the
                                // host is placed; with all three removed, 3 < 3 fails and it is
                                // not.
                                if (partsToRemove.size() + (removeCenter ? 1 : 0) < totalParts) placeBlock = true;
                            } else {
                                ItemStack stack = ItemStack.f_41583_;
                                try {
                                    BlockHitResult hit = new BlockHitResult(new Vec3(srcPos.m_123341_() + 0.5, srcPos.m_123342_() + 0.5, srcPos.m_123343_() + 0.5), Direction.UP, srcPos, false);
                                    stack = srcState.getCloneItemStack(hit, world, srcPos, null);
                                } catch (Exception ignored) { stack = new ItemStack(srcState.m_60734_()); }
                                if (!stack.m_41619_()) {
                                    AEKey key = AEItemKey.of(stack);
                                    // A non-part block is placed only when its clone item is not
                                    // ignored and is allowed. A block whose clone stack is empty
                                    // is never placed as itself.
                                    if (!isKeyIgnored(ignoredItems, key) && isKeyAllowed(allowedItems, key)) placeBlock = true;
                                }
                            }
                        }

                        // 2. IS FLUID WHITELISTED?
                        if (!placeBlock && !fluidState.m_76178_() && fluidState.m_76170_()) {
                            AEKey key = AEFluidKey.of(fluidState.m_76152_());
                            if (!isKeyIgnored(ignoredItems, key) && isKeyAllowed(allowedItems, key)) { placeBlock = true; placeState = fluidState.m_76188_(); }
                        }

                        if (placeBlock) {
                            // A block that passed the filters is placed unchanged; one that failed
                            // leaves only its fluid, without its block entity data.
                            world.m_7731_(dstPos, placeState, Block.f_152402_);
                            // Block entity data is copied only when the source state itself was
                            // placed; the fluid-only case carries none.
                            BlockEntity srcTe = placeState == srcState ? world.m_7702_(srcPos) : null;
                            if (srcTe != null) {
                                CompoundTag nbt = srcTe.m_187480_();
                                // The serialized tag still holds the source coordinates, so x, y
                                // and z are overwritten with the destination before the tag is
                                // loaded there.
                                nbt.m_128405_("x", dstPos.m_123341_()); nbt.m_128405_("y", dstPos.m_123342_()); nbt.m_128405_("z", dstPos.m_123343_());
                                cleanNbtRecursively(nbt, ignoredItems, allowedItems);
                                // Item lists are filtered before the part entries, and both passes
                                // edit the same tag that is loaded at the destination.
                                cleanPartsNbt(nbt, ignoredItems, allowedItems);

                                // Filtered parts are dropped by removing their entries: 'cable'
                                // for the centre slot and a direction-derived key for each side.
                                // These are the same keys cleanPartsNbt treats as part entries.
                                if (removeCenter) nbt.m_128473_("cable");
                                for (Direction side : partsToRemove) nbt.m_128473_(side.m_7912_());

                                BlockEntity dstTe = world.m_7702_(dstPos);
                                // The cleaned tag is loaded into whatever block entity the placed
                                // state created at the destination. If none was created, the
                                // copied data is discarded.
                                if (dstTe != null) {
                                    dstTe.m_142466_(nbt);
                                    dstTe.m_6596_();
                                    world.m_7260_(dstPos, srcState, srcState, Block.f_152402_);
                                }
                            }
                        }
                    }
                }
            }
            return newPlotId;
        } catch (Exception e) { e.printStackTrace(); return -1; }
    }

    /**
     * Filters item lists in place, following the same 'Items'/'Inventory' and nesting rules as
     * scanInventoryTag. Each list is replaced by a new one holding only entries that pass both
     * filters. Entries that decode to no stack are dropped, and kept entries keep their original
     * tag unchanged.
     */
    private static void cleanNbtRecursively(CompoundTag tag, Set<AEKey> ignored, Map<AEKey, Long> allowed) {
        for (String key : tag.m_128431_()) {
            if ((key.equals("Items") || key.equals("Inventory")) && tag.m_128435_(key) == Tag.f_178202_) {
                ListTag list = tag.m_128437_(key, Tag.f_178203_);
                ListTag newList = new ListTag();
                for (int i = 0; i < list.size(); i++) {
                    CompoundTag itemTag = list.m_128728_(i);
                    ItemStack stack = ItemStack.m_41712_(itemTag);
                    if (!stack.m_41619_()) {
                        AEKey aeKey = AEItemKey.of(stack);
                        if (!isKeyIgnored(ignored, aeKey) && isKeyAllowed(allowed, aeKey)) {
                            newList.add(itemTag);
                        }
                    }
                }
                tag.m_128365_(key, newList);
            } else if (tag.m_128435_(key) == Tag.f_178203_) {
                cleanNbtRecursively(tag.m_128469_(key), ignored, allowed);
            }
        }
    }

    /**
     * Only top-level entries named 'cable' or matching a direction are treated as parts. Their
     * 'upgrades' lists are rebuilt using the same registry fallback as scanPart, and passing
     * entries are kept in their original form.
     */
    private static void cleanPartsNbt(CompoundTag nbt, Set<AEKey> ignored, Map<AEKey, Long> allowed) {
        for (String key : nbt.m_128431_()) {
            boolean isPartKey = key.equals("cable") || Direction.m_122402_(key) != null;
            if (isPartKey && nbt.m_128435_(key) == Tag.f_178203_) {
                CompoundTag partTag = nbt.m_128469_(key);
                if (partTag.m_128441_("upgrades")) {
                    ListTag upgrades = partTag.m_128437_("upgrades", Tag.f_178203_);
                    ListTag newUpgrades = new ListTag();
                    for (int i = 0; i < upgrades.size(); i++) {
                        CompoundTag itemTag = upgrades.m_128728_(i);
                        ItemStack stack = ItemStack.m_41712_(itemTag);
                        if (stack.m_41619_() && itemTag.m_128441_("id")) {
                            String id = itemTag.m_128461_("id");
                            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
                            if (item != null) {
                                int count = itemTag.m_128441_("Count") ? itemTag.m_128445_("Count") : 1;
                                stack = new ItemStack(item, count);
                            }
                        }
                        if (!stack.m_41619_()) {
                            AEKey aeKey = AEItemKey.of(stack);
                            if (!isKeyIgnored(ignored, aeKey) && isKeyAllowed(allowed, aeKey)) {
                                newUpgrades.add(itemTag);
                            }
                        }
                    }
                    partTag.m_128365_("upgrades", newUpgrades);
                }
            }
        }
    }

    // Helpers to match keys (Items vs Fluids)
    private static boolean isKeyIgnored(Set<AEKey> ignored, AEKey target) {
        // Matches on item or fluid identity alone, so a stack with extra tag data still matches an
        // ignored key for the same item. A key of any other kind is never ignored. Because of this
        // loose match, the set is scanned linearly rather than looked up by hash.
        if (target instanceof AEItemKey targetItemKey) {
            for (AEKey key : ignored) {
                if (key instanceof AEItemKey itemKey && itemKey.getItem() == targetItemKey.getItem()) return true;
            }
        } else if (target instanceof AEFluidKey targetFluidKey) {
            for (AEKey key : ignored) {
                if (key instanceof AEFluidKey fluidKey && fluidKey.getFluid() == targetFluidKey.getFluid()) return true;
            }
        }
        return false;
    }

    /**
     * Uses the same identity match over the allowed keys. The amounts stored in the map are never
     * consulted, and an empty map allows nothing.
     */
    private static boolean isKeyAllowed(Map<AEKey, Long> allowed, AEKey target) {
        for (AEKey key : allowed.keySet()) {
            if (target instanceof AEItemKey targetItemKey && key instanceof AEItemKey itemKey && itemKey.getItem() == targetItemKey.getItem()) return true;
            if (target instanceof AEFluidKey targetFluidKey && key instanceof AEFluidKey fluidKey && fluidKey.getFluid() == targetFluidKey.getFluid()) return true;
        }
        return false;
    }

    /**
     * Reads the static ID field of AE2's SpatialStorageWorldData by reflection to get the save
     * name. It then asks the spatial dimension's data storage for that saved data, supplying a
     * loader that calls the class's static load(CompoundTag). Reflection failures propagate to the
     * callers, which catch them; a failure inside the loader is rethrown wrapped in a
     * RuntimeException.
     */
    private static Object getPlotManager(ServerLevel level) throws Exception {
        Class<?> worldDataClass = Class.forName("appeng.spatial.SpatialStorageWorldData");
        Field idField = worldDataClass.getDeclaredField("ID");
        // setAccessible lets the static field be read regardless of its declared visibility.
        idField.setAccessible(true);
        String saveId = (String) idField.get(null);
        ResourceKey<Level> spatialDimKey = ResourceKey.m_135785_(Registries.f_256858_,
                new ResourceLocation("ae2", "spatial_storage"));
        ServerLevel spatialWorld = level.m_7654_().m_129880_(spatialDimKey);
        return spatialWorld.m_8895_().m_164858_(tag -> {
            try {
                Method loadMethod = worldDataClass.getMethod("load", CompoundTag.class);
                return (SavedData) loadMethod.invoke(null, tag);
            } catch (Exception e) { throw new RuntimeException(e); }
        }, saveId);
    }
}
