// Stand-in for Minecraft's MutableComponent: text with one formatting.
package net.minecraft.network.chat;

import net.minecraft.*;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting style;

    MutableComponent(String text) { this.text = text; }

    /**
     * A second call replaces the format here, where Minecraft's withStyle adds each format to the
     * style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = format;
        return this;
    }

    @Override
    public String m_6111_() { return text; }

    @Override
    public String toString() { return style == null ? text : "[" + style + "]" + text; }
}
