/*
 * Client screen for the spatial copier menu. It reads the source cell and the cached
 * clientScanResults from the menu's block entity, and talks to the server only through packets.
 * Opening the screen, the scan and view buttons, and the per-frame loop all send
 * PacketRequestScan, but only when the cell carries a plot tag. The toggle button sends
 * PacketToggleCopier. Each frame also clears stale results, draws the on/off image from the menu,
 * a timed red error flash, the power cost text and the button tooltips.
 */
package net.valvodex.aeplus.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.valvodex.aeplus.ModMessages;
import net.valvodex.aeplus.network.PacketRequestScan;
import net.valvodex.aeplus.network.PacketToggleCopier;

public class SpatialCopierScreen extends AbstractContainerScreen<SpatialCopierMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("aeplus", "textures/gui/spatial_copier.png");
    private static final ResourceLocation ON_OFF_TEXTURE = new ResourceLocation("aeplus","textures/gui/button_on_off.png");
    private static final ResourceLocation SCAN_ICON = new ResourceLocation("aeplus", "textures/gui/scan_icon.png");
    private static final ResourceLocation VIEW_ICON = new ResourceLocation("aeplus", "textures/gui/view_icon.png");

    private ImageButton toggleButton;
    private ImageButton scanButton;
    private ImageButton viewButton;

    /**
     * Counts render frames while a valid cell has no results, and is never reset. A request goes
     * out whenever it reaches a multiple of 20.
     */
    private int syncTimer = 0;
    /**
     * Frames left for the red slot overlay. It is set to 26 by a failed checkCell() or by View
     * with no results, and counts down once per render call.
     */
    private int errorTimer = 0;

    public SpatialCopierScreen(SpatialCopierMenu container, Inventory inv, Component name) {
        super(container, inv, name);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // An initial request is sent on opening so results can arrive before the player presses
        // View. The scan button sends the same packet with true, and every other path sends false.
        if (this.checkCell()) {
            ModMessages.sendToServer(new PacketRequestScan(this.f_97732_.blockEntity.m_58899_(), false));
        }

        // The toggle button sits 20 pixels left of the panel, outside its texture. The frame's
        // on/off image is later drawn at the same spot.
        int buttonX = this.f_97735_ - 20;
        int buttonY = this.f_97736_ + 19;

        this.toggleButton = new ImageButton(buttonX, buttonY, 16, 16, 0, 0, 16, ON_OFF_TEXTURE,
                (button) -> ModMessages.sendToServer(new PacketToggleCopier(this.f_97732_.blockEntity.m_58899_()))
        );

        this.m_142416_(this.toggleButton);

        this.scanButton = new ImageButton(this.f_97735_ + 66, this.f_97736_ + 54, 16, 16, 0, 0, 0, SCAN_ICON, 16, 16, (button) -> {
            if (this.checkCell()) {
                ModMessages.sendToServer(new PacketRequestScan(this.f_97732_.blockEntity.m_58899_(), true));
            }
        });
        this.m_142416_(this.scanButton);

        this.viewButton = new ImageButton(this.f_97735_ + 95, this.f_97736_ + 54, 16, 16, 0, 0, 0, VIEW_ICON, 16, 16, (button) -> {
            if (this.checkCell()) {
                // With no cached results, View only flashes the error and asks again, staying on
                // this screen, so the player must click again once results have arrived.
                if (this.f_97732_.blockEntity.clientScanResults == null || this.f_97732_.blockEntity.clientScanResults.isEmpty()) {
                    this.errorTimer = 26;
                    ModMessages.sendToServer(new PacketRequestScan(this.f_97732_.blockEntity.m_58899_(), false));
                    return;
                }
                // A refresh is requested even when results exist. SpatialScanScreen then receives
                // the block entity itself and reads whatever results it holds.
                ModMessages.sendToServer(new PacketRequestScan(this.f_97732_.blockEntity.m_58899_(), false));
                Minecraft.m_91087_().m_91152_(new SpatialScanScreen(this.f_97732_.blockEntity));
            }
        });
        this.m_142416_(this.viewButton);
    }

    private boolean checkCell() {
        var src = this.f_97732_.blockEntity.getSourceCell();
        // A usable cell is a non-empty stack with a tag that holds a "plot" or "plot_id" key.
        boolean valid = !src.m_41619_() && src.m_41782_() &&
                (src.m_41783_().m_128441_("plot") || src.m_41783_().m_128441_("plot_id"));

        if (!valid) this.errorTimer = 26;
        return valid;
    }

    @Override
    protected void m_7286_(GuiGraphics gui, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // The panel is centred on the screen from the screen size and the image size.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        gui.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
        // Order matters here: the panel, slots and widgets are drawn first, then the overlays
        // below, and the button tooltips last so they appear above everything else.
        this.m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTicks);

        // Taking the cell out discards the cached results, so View cannot open on data from the
        // previous cell.
        if (this.f_97732_.blockEntity.getSourceCell().m_41619_() && this.f_97732_.blockEntity.clientScanResults != null) {
            this.f_97732_.blockEntity.clientScanResults.clear();
        }

        // While a valid cell has no results, a request is resent every 20th render call, so the
        // rate follows the frame rate. checkCell() also sets errorTimer again on every frame the
        // cell is invalid, which keeps the red overlay showing.
        if (this.checkCell() && (this.f_97732_.blockEntity.clientScanResults == null || this.f_97732_.blockEntity.clientScanResults.isEmpty())) {
            this.syncTimer++;
            if (this.syncTimer % 20 == 0) {
                ModMessages.sendToServer(new PacketRequestScan(this.f_97732_.blockEntity.m_58899_(), false));
            }
        }

        // The image follows the menu's isWorking() state on every frame, not the toggle button's
        // own texture.
        ResourceLocation currentTex = this.f_97732_.isWorking() ?
                new ResourceLocation("aeplus", "textures/gui/btn_on.png") :
                new ResourceLocation("aeplus", "textures/gui/btn_off.png");

        gui.m_280163_(currentTex, this.f_97735_ - 20, this.f_97736_ + 19, 0, 0, 16, 16, 16, 16);

        // The 18×18 box starts one pixel above and left of the 16×16 button, framing it in opaque
        // white while hovered.
        if (this.scanButton.m_274382_()) {
            gui.m_280637_(this.scanButton.m_252754_() - 1, this.scanButton.m_252907_() - 1, 18, 18, 0xFFFFFFFF);
        }
        if (this.viewButton.m_274382_()) {
            gui.m_280637_(this.viewButton.m_252754_() - 1, this.viewButton.m_252907_() - 1, 18, 18, 0xFFFFFFFF);
        }

        if (this.errorTimer > 0) {
            this.errorTimer--;
            // The flash is a 16×16 red square at offset (80, 9), with alpha 0x4D (77 of 255), so
            // the slot beneath shows through.
            int slotX = this.f_97735_ + 80;
            int slotY = this.f_97736_ + 9;
            gui.m_280509_(slotX, slotY, slotX + 16, slotY + 16, 0x4DFF0000);
        }

        // --- POWER COST DISPLAY START ---
        ItemStack src = this.f_97732_.blockEntity.getSourceCell();
        if (!src.m_41619_()) {
            // This repeats the test from checkCell() without touching errorTimer, so the text can
            // show ERROR for a cell that lacks a plot tag.
            boolean valid = src.m_41782_() && (src.m_41783_().m_128441_("plot") || src.m_41783_().m_128441_("plot_id"));

            String line1 = "Required Power:";
            String line2 = valid ? getPowerCost(src) + " kAE" : "ERROR";
            int color = valid ? 0x404040 : 0xFF0000;
            float scale = 0.7F;
            int x = this.f_97735_ + 84;
            int y = this.f_97736_ + 34;

            gui.m_280168_().m_85836_();
            gui.m_280168_().m_85841_(scale, scale, 1.0F);

            // Text is centred on x under a 0.7 pose scale. With x = 184 and a text width of 70,
            // the scaled half-width is 24.5, and (184 - 24.5) / 0.7 truncates to 227, which scales
            // back to about 159 so the text spans 159 to 208.
            int line1X = (int)((x - (this.f_96547_.m_92895_(line1) * scale / 2.0F)) / scale);
            int line2X = (int)((x - (this.f_96547_.m_92895_(line2) * scale / 2.0F)) / scale);
            int line1Y = (int)(y / scale);
            int line2Y = (int)((y + 7) / scale);

            gui.m_280056_(this.f_96547_, line1, line1X, line1Y, 0x404040, false);
            gui.m_280056_(this.f_96547_, line2, line2X, line2Y, color, false);

            gui.m_280168_().m_85849_();
        }
        // --- POWER COST DISPLAY END ---

        this.m_280072_(gui, mouseX, mouseY);

        if (this.scanButton.m_274382_()) {
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(Component.m_237113_("Scan"));
            tooltip.add(Component.m_237113_("Scan spatial cell contents/clear ignore list").m_130940_(ChatFormatting.GRAY));
            gui.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
        }

        if (this.viewButton.m_274382_()) {
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(Component.m_237113_("View"));
            tooltip.add(Component.m_237113_("Show required items").m_130940_(ChatFormatting.GRAY));
            gui.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
        }
    }

    /**
     * Returns the fixed AE cost for each spatial cell.
     */
    private int getPowerCost(ItemStack stack) {
        // The substring tests run in order and the first match wins. An id containing "cell_128"
        // matches neither earlier test and gives 4096, and an id matching none of them gives 100.
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (id.contains("cell_2")) return 512;
        if (id.contains("cell_16")) return 1024;
        if (id.contains("cell_128")) return 4096;
        return 100;
    }
}
