// Stand-in for Minecraft's Component: plain text only (no translation).
package net.minecraft.network.chat;

public interface Component {
    String m_6111_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    static MutableComponent m_237119_() { return new MutableComponent(""); }
}
