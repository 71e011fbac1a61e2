/*
 * Runs an AE network machine that copies the plot held by the cell in slot 0 onto blank cells,
 * using a cached map of resources drawn from grid storage plus an energy cost per cell. tick walks
 * six blank and output slot pairs, simulates the storage and energy withdrawals, calls
 * SpatialHelper.copyPlot, and only when it returns an id other than -1 withdraws for real and
 * writes the output. isWorking, serverCachedRequirements and ignoredItems are shared by tick, the
 * menu data, NBT save and load and the inventory callback, which clears the cache and ignore set
 * when slot 0 changes.
 */
package net.valvodex.aeplus.blockentities;

import appeng.api.inventories.InternalInventory;
import appeng.api.networking.IGridNode;
import appeng.api.stacks.AEKey;
import appeng.blockentity.grid.AENetworkBlockEntity;
import appeng.util.inv.AppEngInternalInventory;
import appeng.util.inv.InternalInventoryHost;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.valvodex.aeplus.ModBlockEntities;
import net.valvodex.aeplus.ModBlocks;

import org.jetbrains.annotations.Nullable;

public class SpatialCopierBlockEntity extends AENetworkBlockEntity implements MenuProvider, InternalInventoryHost {

    /**
     * Thirteen slots: 0 is the source cell, 1 to 6 hold blanks and 7 to 12 hold outputs, with slot
     * i+1 feeding slot i+7; every change calls onChangeInventory.
     */
    private final AppEngInternalInventory internalInventory = new AppEngInternalInventory(this, 13);
    private boolean isWorking = true;
    /**
     * Ticks left to skip before tick tries another copy; set to 20 when resources or power fall
     * short.
     */
    private int tickCooldown = 0;
    
    public java.util.List<net.valvodex.aeplus.network.PacketSyncScan.ScanResult> clientScanResults = new java.util.ArrayList<>();

    /**
     * Resources one copy withdraws, with their amounts; null means not yet computed, and tick
     * stays idle while it is null or empty.
     */
    public java.util.Map<AEKey, Long> serverCachedRequirements = null;

    // 忽略物品集合
    public java.util.Set<AEKey> ignoredItems = new java.util.HashSet<>();
    
    /**
     * Exposes a single value to the menu: the index is ignored, reads give 1 while working, and
     * any non-zero write turns the machine on.
     */
    public final net.minecraft.world.inventory.ContainerData data = new net.minecraft.world.inventory.ContainerData() {
        @Override public int m_6413_(int index) { return isWorking ? 1 : 0; }
        @Override public void m_8050_(int index, int value) { isWorking = (value != 0); }
        @Override public int m_6499_() { return 1; }
    };

    /**
     * Side-facing view for automation: slot 0 looks empty and refuses all access, slots 1 to 6
     * accept only spatial storage cells and never give items back, and slots 7 to 12 only give
     * items back. A spatial cell inserted into slot 3 reaches the inventory, while the same cell
     * offered to slot 8 comes back unchanged.
     */
    private final net.minecraftforge.items.IItemHandler automationHandler = new net.minecraftforge.items.IItemHandler() {
        private final net.minecraftforge.items.IItemHandler internal = internalInventory.toItemHandler();

        @Override
        public int getSlots() { return 13; }

        @Override
        public ItemStack getStackInSlot(int slot) {
            if (slot == 0) return ItemStack.f_41583_; 
            return internal.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (slot == 0 || slot >= 7) return stack;
            if (stack.m_41720_() instanceof appeng.items.storage.SpatialStorageCellItem) {
                return internal.insertItem(slot, stack, simulate);
            }
            return stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot <= 6) return ItemStack.f_41583_;
            return internal.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) { return internal.getSlotLimit(slot); }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot >= 1 && slot <= 6 && stack.m_41720_() instanceof appeng.items.storage.SpatialStorageCellItem;
        }
    };

    /**
     * One shared holder for automationHandler, invalidated in invalidateCaps so holders see it as
     * gone.
     */
    private final net.minecraftforge.common.util.LazyOptional<net.minecraftforge.items.IItemHandler> automationHandlerOptional = 
            net.minecraftforge.common.util.LazyOptional.of(() -> automationHandler);

    public SpatialCopierBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SPATIAL_COPIER_BE.get(), pos, blockState);
        // With REQUIRE_CHANNEL the node counts as active only when it has a channel, so tick runs
        // no copies without one.
        this.getMainNode().setIdlePowerUsage(12D).setFlags(appeng.api.networking.GridFlags.REQUIRE_CHANNEL);
    }
    
    public ItemStack getSourceCell() { return internalInventory.getStackInSlot(0); }
    
    public void toggleWorking() { 
        this.isWorking = !this.isWorking; 
        this.m_6596_();
    }
    
    /**
     * Ignored keys are neither checked nor withdrawn by tick, and the same set is passed to
     * copyPlot.
     */
    public void toggleIgnore(AEKey key) {
        if (ignoredItems.contains(key)) ignoredItems.remove(key);
        else ignoredItems.add(key);
        this.m_6596_();
    }
    
    /**
     * A change to the source slot makes the cached requirements and ignore choices stale, so both
     * are dropped; other slots only mark the entity changed.
     */
    @Override
    public void onChangeInventory(InternalInventory inv, int slot) { 
        if (slot == 0) {
            serverCachedRequirements = null; 
            ignoredItems.clear(); // Clear ignored items when source changes
        }
        this.m_6596_(); 
    }

    /**
     * Returns -1 when the stack has no tag or its tag holds neither plot nor plot_id, which tick
     * treats as not copyable. Otherwise the registry id is tested in order and the first substring
     * match wins: an id containing cell_16 costs 1024000, and one matching none of the three costs
     * 100000.
     */
    private double getEnergyCost(ItemStack stack) {
        if (!stack.m_41782_() || (!stack.m_41783_().m_128441_("plot") && !stack.m_41783_().m_128441_("plot_id"))) return -1;
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (id.contains("cell_2")) return 512000.0;
        if (id.contains("cell_16")) return 1024000.0;
        if (id.contains("cell_128")) return 4096000.0;
        return 100000.0;
    }

    /**
     * Server only. The ACTIVE block state is synced before the cooldown check so it follows the
     * grid even while waiting; then cooldown, the on switch, grid activity, the source slot and
     * the cached requirements are checked in turn.
     */
    public void tick() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        IGridNode node = this.getMainNode().getNode();
        boolean isActive = node != null && node.isActive();

        BlockState currentState = this.f_58857_.m_8055_(this.f_58858_);
        if (currentState.m_60734_() instanceof net.valvodex.aeplus.blocks.SpatialCopierBlock) {
            if (currentState.m_61143_(net.valvodex.aeplus.blocks.SpatialCopierBlock.ACTIVE) != isActive) {
                this.f_58857_.m_7731_(this.f_58858_, currentState.m_61124_(net.valvodex.aeplus.blocks.SpatialCopierBlock.ACTIVE, isActive), Block.f_152402_);
            }
        }

        if (tickCooldown > 0) {
            tickCooldown--;
            return; // Cooldown is just a quiet delay
        }

        // 停机状态
        if (!isWorking) {
            return; // Turned off manually
        }

        if (!isActive) {
            return;
        }

        ItemStack stack = internalInventory.getStackInSlot(0);
        if (stack.m_41619_()) {
            serverCachedRequirements = null; 
            ignoredItems.clear();
            return;
        }
        
        if (serverCachedRequirements == null) {
            // No requirements cached yet
            return;
        }
        if (serverCachedRequirements.isEmpty()) {
            return;
        }

        // Pairs blank slot 1+i with output slot 7+i; i=2 checks blank slot 3 and output slot 9.
        for (int i = 0; i < 6; i++) {
            int inSlot = 1 + i;
            int outSlot = 7 + i;
            
            ItemStack blank = internalInventory.getStackInSlot(inSlot);
            ItemStack out = internalInventory.getStackInSlot(outSlot);
            
            if (blank.m_41619_() || !out.m_41619_()) continue; // Blank empty or output full

            // The blank must be the same item as the source, so a cell of another kind is skipped.
            if (blank.m_41720_() != stack.m_41720_()) continue; // Ensure matching component type
            
            java.util.Map<AEKey, Long> reqs = serverCachedRequirements;
            appeng.api.networking.storage.IStorageService storage = node.getGrid().getStorageService();
            appeng.api.networking.energy.IEnergyService energy = node.getGrid().getEnergyService();
            
            // Every requirement not ignored is simulated against grid storage, and the first
            // shortfall ends the check: needing 64 of a key with 40 stored gives extracted 40,
            // below 64, so hasAll turns false.
            boolean hasAll = true;
            appeng.api.networking.security.IActionSource src = appeng.api.networking.security.IActionSource.ofMachine(this);
            
            // Check resources
            for (java.util.Map.Entry<AEKey, Long> req : reqs.entrySet()) {
                if (ignoredItems.contains(req.getKey())) continue; // Skip ignored items entirely
                
                long extracted = storage.getInventory().extract(req.getKey(), req.getValue(), appeng.api.config.Actionable.SIMULATE, src);
                if (extracted < req.getValue()) { 
                    hasAll = false; 
                    break; 
                }
            }
            
            if (hasAll) {
                // Check Power
                double cost = getEnergyCost(stack);
                // Source cells without plot data are skipped without a cooldown.
                if (cost == -1) continue;

                double extractedPower = energy.extractAEPower(cost, appeng.api.config.Actionable.SIMULATE, appeng.api.config.PowerMultiplier.ONE);
                // The 0.01 margin lets a simulated 511999.995 still cover a cost of 512000.
                if (extractedPower < cost - 0.01) {
                    tickCooldown = 20; // Not enough power, cooldown 1 sec
                    continue;
                }
                
                // Power and resources are withdrawn only after copyPlot returns an id other than
                // -1, using the same requirements and ignore set it was given.
                int targetId = net.valvodex.aeplus.util.SpatialHelper.copyPlot(stack, (net.minecraft.server.level.ServerLevel) this.f_58857_, ignoredItems, reqs);
                if (targetId != -1) {
                    // Success! Extract power and resources
                    energy.extractAEPower(cost, appeng.api.config.Actionable.MODULATE, appeng.api.config.PowerMultiplier.ONE);
                    
                    for (java.util.Map.Entry<AEKey, Long> req : reqs.entrySet()) {
                        if (ignoredItems.contains(req.getKey())) continue;
                        storage.getInventory().extract(req.getKey(), req.getValue(), appeng.api.config.Actionable.MODULATE, src);
                    }
                    
                    // The output is a copy of the blank carrying a copy of the source's tag, with
                    // plot_id and, when present, plot set to the new id; the count is forced to 1
                    // so a stacked blank yields one copy.
                    ItemStack outStack = blank.m_41777_();
                    CompoundTag tag = stack.m_41783_().m_6426_();
                    tag.m_128405_("plot_id", targetId);
                    if (tag.m_128441_("plot")) tag.m_128405_("plot", targetId);
                    outStack.m_41751_(tag);
                    outStack.m_41764_(1);
                    
                    internalInventory.setItemDirect(outSlot, outStack);
                    internalInventory.extractItem(inSlot, 1, false);
                    tickCooldown = 0; // Ready for next immediately
                }
                // Reached whenever all resources were found, so at most one copy is tried per tick
                // even if copyPlot fails.
                return; // One job per tick
            } else {
                // Not enough resources, cooldown 1 sec
                tickCooldown = 20;
            }
        }
    }

    @Override
    public Item getItemFromBlockEntity() { return ModBlocks.SPATIAL_COPIER.get().m_5456_(); }
    
    @Override
    public net.minecraft.network.chat.Component m_5446_() { return net.minecraft.network.chat.Component.m_237113_("Spatial Copier"); }
    @Nullable
    @Override
    public net.minecraft.world.inventory.AbstractContainerMenu m_7208_(int pId, net.minecraft.world.entity.player.Inventory pInv, net.minecraft.world.entity.player.Player pPlayer) {
        return new net.valvodex.aeplus.gui.SpatialCopierMenu(pId, pInv, this, net.minecraft.world.inventory.ContainerLevelAccess.m_39289_(this.f_58857_, this.f_58858_));
    }

    /**
     * cachedReqs is written only when the cache is non-null and ignored only when the set is
     * non-empty; each requirement stores its key as a generic AE key tag plus a long count.
     */
    @Override
    public void m_183515_(net.minecraft.nbt.CompoundTag data) {
        super.m_183515_(data);
        internalInventory.writeToNBT(data, "inv");
        data.m_128379_("isWorking", isWorking);
        if (serverCachedRequirements != null) {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            for (java.util.Map.Entry<AEKey, Long> ent : serverCachedRequirements.entrySet()) {
                net.minecraft.nbt.CompoundTag t = new net.minecraft.nbt.CompoundTag();
                t.m_128365_("key", ent.getKey().toTagGeneric());
                t.m_128356_("count", ent.getValue());
                list.add(t);
            }
            data.m_128365_("cachedReqs", list);
        }
        if (!ignoredItems.isEmpty()) {
            net.minecraft.nbt.ListTag ignoreList = new net.minecraft.nbt.ListTag();
            for (AEKey k : ignoredItems) {
                ignoreList.add(k.toTagGeneric());
            }
            data.m_128365_("ignored", ignoreList);
        }
    }

    /**
     * A present cachedReqs list always replaces the cache with a new map, so an empty list loads
     * as an empty map rather than null.
     */
    @Override
    public void loadTag(net.minecraft.nbt.CompoundTag data) {
        super.loadTag(data);
        internalInventory.readFromNBT(data, "inv");
        if (data.m_128441_("isWorking")) isWorking = data.m_128471_("isWorking");
        // Keys that fail to decode are dropped, and a missing tag keeps the current value.
        if (data.m_128441_("cachedReqs")) {
            serverCachedRequirements = new java.util.HashMap<>();
            net.minecraft.nbt.ListTag list = data.m_128437_("cachedReqs", Tag.f_178203_);
            for (int i = 0; i < list.size(); i++) {
                net.minecraft.nbt.CompoundTag t = list.m_128728_(i);
                AEKey k = AEKey.fromTagGeneric(t.m_128469_("key"));
                if (k != null) serverCachedRequirements.put(k, t.m_128454_("count"));
            }
        }
        if (data.m_128441_("ignored")) {
            ignoredItems.clear();
            net.minecraft.nbt.ListTag list = data.m_128437_("ignored", Tag.f_178203_);
            for (int i = 0; i < list.size(); i++) {
                AEKey k = AEKey.fromTagGeneric(list.m_128728_(i));
                if (k != null) ignoredItems.add(k);
            }
        }
    }

    /**
     * With no side the full inventory handler is returned, reaching every slot; any side gets the
     * restricted automation view.
     */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(@javax.annotation.Nonnull net.minecraftforge.common.capabilities.Capability<T> cap, @org.jetbrains.annotations.Nullable net.minecraft.core.Direction side) {
        if (cap == net.minecraftforge.common.capabilities.ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) {
                return net.minecraftforge.common.util.LazyOptional.of(internalInventory::toItemHandler).cast();
            }
            return automationHandlerOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        automationHandlerOptional.invalidate();
    }
}
