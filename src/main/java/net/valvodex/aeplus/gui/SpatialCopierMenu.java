package net.valvodex.aeplus.gui;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;
import net.valvodex.aeplus.ModBlocks;
import net.valvodex.aeplus.ModMenus;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;

/**
 * The copier's 13 slots over its full inventory, then the player's inventory. The working flag
 * travels in the block entity's data slot.
 */
public class SpatialCopierMenu extends AbstractContainerMenu {
    public final SpatialCopierBlockEntity blockEntity;
    private final ContainerLevelAccess access;
    private final ContainerData data;

    /** Client side: the block entity is looked up at the position the server wrote. */
    public SpatialCopierMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        this(containerId, inv, (SpatialCopierBlockEntity) inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), ContainerLevelAccess.f_39287_);
    }

    public SpatialCopierMenu(int containerId, Inventory inv, SpatialCopierBlockEntity blockEntity, ContainerLevelAccess access) {
        super(ModMenus.SPATIAL_COPIER_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.access = access;
        this.data = blockEntity.data;

        // Menu slot i is inventory slot i: the source, then blanks 1-6 on the left and outputs
        // 7-12 on the right, two columns each.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 80, 9));
            for (int i = 0; i < 12; i++) {
                int x = (i < 6 ? 8 : 134) + (i % 2) * 18;
                this.m_38897_(new SlotItemHandler(handler, 1 + i, x, 17 + (i % 6 / 2) * 18));
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }

        this.m_38884_(data);
    }

    public boolean isWorking() {
        return data.m_6413_(0) != 0;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, ModBlocks.SPATIAL_COPIER.get());
    }

    /** No job asks for shift-click moving, so nothing is moved. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
