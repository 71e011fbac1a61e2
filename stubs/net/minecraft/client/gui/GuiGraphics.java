// Stand-in for Minecraft's GuiGraphics: records each draw call as a line; a blit of a texture missing from assets/ fails.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, 256, 256);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "/assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (GuiGraphics.class.getResource(path) == null) throw new IllegalStateException("Missing texture " + texture);
        // Nothing is drawn: the call is only recorded, with u and v cut to whole numbers.
        drawn.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height + " uv " + (int) u + "," + (int) v);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        drawn.add(String.format("outline %d,%d %dx%d #%08X", x, y, width, height, color));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" %d,%d #%06X", text, x, y, color));
        return x + font.m_92895_(text);
    }

    public void m_280480_(ItemStack stack, int x, int y) { drawn.add("item " + stack + " " + x + "," + y); }

    /**
     * Records only the lines: font, x and y are ignored, whereas Minecraft draws the tooltip box
     * at that position.
     */
    public void m_280666_(Font font, List<Component> lines, int x, int y) { drawn.add("tooltip " + lines); }

    public PoseStack m_280168_() { return pose; }
}
