/*
 * Shows a scrollable grid of scan results for a spatial copier and lets the player mark entries as
 * ignored or ask for a fresh scan. The list comes from the copier's clientScanResults and is read
 * each frame, while all changes (rescan, ignore toggle, back) go to the server as packets rather
 * than being applied locally. Rendering computes startIndex from scrollOffs, and the click handler
 * reuses that stored startIndex, so clicks hit whatever page was last drawn. Scroll state is
 * shared by the drag, wheel and scrollbar-drawing code through scrollOffs, always kept in 0..1.
 */
package net.valvodex.aeplus.gui;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.valvodex.aeplus.ModMessages;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;
import net.valvodex.aeplus.network.PacketIgnoreItem;
import net.valvodex.aeplus.network.PacketOpenGui;
import net.valvodex.aeplus.network.PacketRequestScan;
import net.valvodex.aeplus.network.PacketSyncScan;

public class SpatialScanScreen extends Screen {

    /**
     * Used for its block position in every packet and for its ignoredItems set when colouring
     * cells.
     */
    private final SpatialCopierBlockEntity copier;
    /**
     * Holds the same list object as copier.clientScanResults, so entries added to that list later
     * appear without reopening the screen.
     */
    private final List<PacketSyncScan.ScanResult> items;

    private static final ResourceLocation TEXTURE = new ResourceLocation("aeplus", "textures/gui/sptialcopieritemlist.png");
    private static final ResourceLocation SLIDER_TEXTURE = new ResourceLocation("aeplus", "textures/gui/slider.png");
    private static final ResourceLocation TOGGLE_ON = new ResourceLocation("aeplus", "textures/gui/cubetoggle_on.png");
    private static final ResourceLocation TOGGLE_OFF = new ResourceLocation("aeplus", "textures/gui/cubetoggle_off.png");
    private static final ResourceLocation REFRESH_ICON = new ResourceLocation("aeplus", "textures/gui/refresh.png");

    // Panel size matches the background image dimensions
    private int imageWidth = 238;
    private int imageHeight = 230;
    private int leftPos;
    private int topPos;

    /**
     * Fraction from 0 (top) to 1 (bottom) of the scrollable range; converted to a first visible
     * row during drawing.
     */
    private float scrollOffs = 0.0f;
    /**
     * Set when a left click lands on the scrollbar track and cleared on left release; only while
     * set do drag events move the list.
     */
    private boolean isScrolling = false;
    /**
     * First visible row, written by drawItems and read back by the click handler to map a click to
     * an entry.
     */
    private int startIndex = 0;

    private static final int ITEMS_PER_ROW = 3;
    private static final int ROWS_PER_PAGE = 8;

    private ImageButton refreshButton;

    public SpatialScanScreen(SpatialCopierBlockEntity copier) {
        super(Component.m_237113_("Scan Results"));
        this.copier = copier;
        this.items = copier.clientScanResults;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel using the screen's size fields; every widget and hit-test offset below
        // is relative to leftPos and topPos.
        leftPos = (this.f_96543_ - imageWidth) / 2;
        topPos = (this.f_96544_ - imageHeight) / 2;

        // An empty list triggers an automatic scan request on open; a non-empty list is shown as
        // is until the refresh button is used.
        if (items.isEmpty()) {
            ModMessages.sendToServer(new PacketRequestScan(copier.m_58899_(), false));
        }

        this.refreshButton = new ImageButton(leftPos + 9, topPos + 206, 16, 16, 0, 0, 0, REFRESH_ICON, 16, 16, btn -> {
            ModMessages.sendToServer(new PacketRequestScan(copier.m_58899_(), false));
        });
        this.m_142416_(refreshButton);

        // Asks the server to reopen the copier's main GUI instead of closing this screen locally.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), btn -> {
            ModMessages.sendToServer(new PacketOpenGui(copier.m_58899_()));
        }).m_252987_(leftPos + 154, topPos + 206, 60, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background first, then panel texture, grid and legend, and the
        // superclass call last so the buttons end up on top.
        this.m_280273_(graphics);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // === 1. Background & Title ===
        graphics.m_280163_(TEXTURE, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
        graphics.m_280056_(this.f_96547_, "Required Items", leftPos + 8, topPos + 6, 0x404040, false);

        // === 2. Items Grid ===
        drawScrollbar(graphics);
        drawItems(graphics, leftPos + 10, topPos + 20, mouseX, mouseY);

        // === 3. Bottom Panel Legend ===
        int infoX = leftPos + 27;

        // Legend sits at the same height as the buttons (topPos + 206). Icon is 8px high.
        int iconY = topPos + 206;

        // Copy
        RenderSystem.setShaderTexture(0, TOGGLE_ON);
        graphics.m_280163_(TOGGLE_ON, infoX, iconY, 0, 0, 8, 8, 8, 8);
        graphics.m_280056_(this.f_96547_, "= Copy", infoX + 12, iconY, 0x404040, false);

        // Ignore
        RenderSystem.setShaderTexture(0, TOGGLE_OFF);
        graphics.m_280163_(TOGGLE_OFF, infoX, iconY + 10, 0, 0, 8, 8, 8, 8);
        graphics.m_280056_(this.f_96547_, "= Ignore", infoX + 12, iconY + 10, 0x404040, false);

        // === 4. Hover outline (Refresh Button) ===
        if (this.refreshButton.m_274382_()) {
            // Draws an 18x18 outline one pixel outside the 16x16 refresh icon while it is hovered.
            graphics.m_280637_(this.refreshButton.m_252754_() - 1, this.refreshButton.m_252907_() - 1, 18, 18, 0xFFFFFFFF);
        }

        // Renders the registered buttons after the custom drawing so they are not covered.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawItems(GuiGraphics graphics, int startX, int startY, int mouseX, int mouseY) {
        // Ceiling division: 28 entries give (28 + 2) / 3 = 10 rows.
        int totalRows = (items.size() + ITEMS_PER_ROW - 1) / ITEMS_PER_ROW;
        int maxScroll = totalRows - ROWS_PER_PAGE;
        // With 10 rows and 8 visible, maxScroll is 2, so scrollOffs 0.5 yields startIndex 1; with
        // 24 or fewer entries maxScroll is zero or negative and the clamp below pins it to 0.
        startIndex = (int)((double)maxScroll * scrollOffs);
        if (this.startIndex < 0) this.startIndex = 0;

        int colStep = 68;
        int rowStep = 23;
        int cellWidth = 66;
        int cellHeight = 21;

        // Column step 68 exceeds cell width 66, so at most one cell can be hovered and at most one
        // tooltip is drawn per frame.
        for (int row = 0; row < ROWS_PER_PAGE; row++) {
            int currentRowIndex = startIndex + row;
            if (currentRowIndex >= totalRows) break;

            for (int col = 0; col < ITEMS_PER_ROW; col++) {
                int itemIndex = currentRowIndex * ITEMS_PER_ROW + col;
                if (itemIndex >= items.size()) break;

                PacketSyncScan.ScanResult result = items.get(itemIndex);
                AEKey key = result.key;
                int itemX = startX + col * colStep;
                int itemY = startY + row * rowStep;

                // Ignore state is read from the copier, so a toggle shows only once the server's
                // change reaches that set.
                boolean isIgnored = copier.ignoredItems.contains(key);

                // Background Logic
                int bgColor;
                if (isIgnored) {
                    bgColor = 0xFF555555; // Gray for ignored
                } else {
                    // Green when the available count covers the required count, otherwise red;
                    // ignored entries stay gray regardless of counts.
                    bgColor = (result.available >= result.required) ? 0xFFA6C699 : 0xFFDFC5C5; // Green or Red
                }

                boolean isHoveredSlot = mouseX >= itemX && mouseX < itemX + cellWidth && mouseY >= itemY && mouseY < itemY + cellHeight;
                if (isHoveredSlot) {
                    if (isIgnored) bgColor = 0xFF777777;
                    else bgColor = (result.available >= result.required) ? 0xFFC6E6B9 : 0xFFFFE5E5; // Brighter Green or Red
                }

                graphics.m_280509_(itemX - 1, itemY - 1, itemX + 66, itemY + 21, bgColor);

                // === Rendering Item or Fluid ===
                if (key instanceof AEItemKey itemKey) {
                    graphics.m_280480_(itemKey.toStack(), itemX + 2, itemY + 2);
                } else if (key instanceof AEFluidKey fluidKey) {
                    int color = IClientFluidTypeExtensions.of(fluidKey.getFluid()).getTintColor();
                    // ORing in 0xFF000000 forces full alpha, since the tint colour may carry a
                    // transparent alpha byte.
                    graphics.m_280509_(itemX + 2, itemY + 2, itemX + 18, itemY + 18, color | 0xFF000000);
                }

                // === Text Info ===
                String reqText = "Req: " + result.required;
                String avlText = "Avl: " + result.available;
                // Dark text on green cells, white on red ones; the available count turns light red
                // when short.
                int textColor = (result.available >= result.required) ? 0x202020 : 0xFFFFFF;
                int avlColor = (result.available >= result.required) ? textColor : 0xFFFF5555;

                // Slightly smaller text to fit the square nicely
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_85841_(0.7f, 0.7f, 1.0f);
                // Positions are divided by 0.7 to undo the scale, so itemX + 20 = 100 becomes 142,
                // which lands at about 99 on screen.
                graphics.m_280056_(this.f_96547_, reqText, (int)((itemX + 20)/0.7), (int)((itemY + 2)/0.7), textColor, false);
                graphics.m_280056_(this.f_96547_, avlText, (int)((itemX + 20)/0.7), (int)((itemY + 12)/0.7), avlColor, false);
                // Popping restores the unscaled pose so later cells and the tooltip are not
                // shrunk.
                graphics.m_280168_().m_85849_();

                // === Ignore Toggle Button ===
                int ignX = itemX + 58;
                int ignY = itemY + 2;
                int btnSize = 5;

                // The same two textures as the legend: on means the entry is copied, off means
                // ignored.
                ResourceLocation btnTex = isIgnored ? TOGGLE_OFF : TOGGLE_ON;
                RenderSystem.setShaderTexture(0, btnTex);
                graphics.m_280163_(btnTex, ignX, ignY, 0, 0, btnSize, btnSize, btnSize, btnSize);

                if (isHoveredSlot) {
                    List<Component> tooltip = new ArrayList<>();

                    // Item or fluid tooltip
                    if (key instanceof AEItemKey itemKey) {
                        tooltip.addAll(itemKey.toStack().m_41651_(this.f_96541_.f_91074_, TooltipFlag.Default.f_256752_));
                    } else if (key instanceof AEFluidKey fluidKey) {
                        tooltip.add(fluidKey.getDisplayName());
                        if (this.f_96541_.f_91066_.f_92125_) {
                            tooltip.add(Component.m_237113_(fluidKey.getFluid().getFluidType().getDescriptionId()).m_130940_(ChatFormatting.DARK_GRAY));
                        }
                    }

                    tooltip.add(Component.m_237119_());
                    tooltip.add(Component.m_237113_("Required: " + result.required).m_130940_(ChatFormatting.GRAY));
                    tooltip.add(Component.m_237113_("Available: " + result.available).m_130940_(result.available >= result.required ? ChatFormatting.GREEN : ChatFormatting.RED));
                    if (isIgnored) tooltip.add(Component.m_237113_("[IGNORED]").m_130940_(ChatFormatting.DARK_RED));

                    // The tooltip is drawn inside the loop, so later cells are painted after it.
                    graphics.m_280666_(f_96547_, tooltip, mouseX, mouseY);
                }
            }
        }
    }

    private void drawScrollbar(GuiGraphics graphics) {
        int scrollBarX = leftPos + 218;
        int scrollBarY = topPos + 19;
        int scrollBarHeight = 183;
        int thumbHeight = 15;

        // The track leaves 183 - 15 = 168 pixels of travel, so scrollOffs 0.5 puts the thumb 84
        // pixels below the track top.
        int thumbY = scrollBarY + (int)((scrollBarHeight - thumbHeight) * scrollOffs);

        RenderSystem.setShaderTexture(0, SLIDER_TEXTURE);
        graphics.m_280163_(SLIDER_TEXTURE, scrollBarX, thumbY, 0, 0, 12, 15, 12, 15);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int scrollBarX = leftPos + 218;
            int scrollBarY = topPos + 19;
            int scrollBarHeight = 183;

            // Check Slider Drag
            if (mouseX >= scrollBarX && mouseX <= scrollBarX + 12 && mouseY >= scrollBarY && mouseY <= scrollBarY + scrollBarHeight) {
                this.isScrolling = true;
                return true;
            }

            // Check Ignore Buttons
            int startY = topPos + 20;
            int startX = leftPos + 10;
            int colStep = 68;
            int rowStep = 23;
            int totalRows = (items.size() + ITEMS_PER_ROW - 1) / ITEMS_PER_ROW;

            // Repeats drawItems' layout so the hit areas match what was drawn, using the
            // startIndex stored by the last render.
            for (int row = 0; row < ROWS_PER_PAGE; row++) {
                int currentRowIndex = startIndex + row;
                if (currentRowIndex >= totalRows) break;

                for (int col = 0; col < ITEMS_PER_ROW; col++) {
                    int itemIndex = currentRowIndex * ITEMS_PER_ROW + col;
                    if (itemIndex >= items.size()) break;

                    int itemX = startX + col * colStep;
                    int itemY = startY + row * rowStep;

                    int ignX = itemX + 58;
                    int ignY = itemY + 2;
                    int btnSize = 5;

                    // Inclusive bounds make the hit area one pixel wider and taller than the
                    // 5-pixel icon.
                    if (mouseX >= ignX && mouseX <= ignX + btnSize && mouseY >= ignY && mouseY <= ignY + btnSize) {
                        // Only the server is told to toggle; the local ignored set is left to be
                        // updated from there, and a click sound confirms the press.
                        ModMessages.sendToServer(new PacketIgnoreItem(copier.m_58899_(), items.get(itemIndex).key));
                        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Releasing the left button ends any drag, even if the release happens outside the
            // track.
            this.isScrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.isScrolling) {
            int scrollBarY = topPos + 19;
            int scrollBarHeight = 183;
            // Subtracting half the 15-pixel thumb keeps the cursor on the thumb's centre: mouseY
            // at track top + 91.5 gives 84 / 168 = 0.5.
            this.scrollOffs = (float)((mouseY - scrollBarY - 7.5) / (scrollBarHeight - 15));
            // Clamping keeps dragging past either end of the track from pushing scrollOffs outside
            // 0..1.
            this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0f, 1.0f);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int totalRows = (items.size() + ITEMS_PER_ROW - 1) / ITEMS_PER_ROW;
        // When every row fits on one page, the wheel event is passed on as unhandled.
        if (totalRows <= ROWS_PER_PAGE) return false;

        // One wheel notch moves exactly one row: with 10 rows the step is 1 / 2, and startIndex
        // shifts by one.
        float scrollStep = 1.0f / (totalRows - ROWS_PER_PAGE);
        this.scrollOffs = Mth.m_14036_(this.scrollOffs - (float)delta * scrollStep, 0.0f, 1.0f);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // When the pressed key matches this key mapping from the client options, m_7379_ is called
        // and the event is consumed instead of reaching the superclass.
        if (this.f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
