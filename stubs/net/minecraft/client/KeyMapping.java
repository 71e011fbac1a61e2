// Stand-in for Minecraft's KeyMapping: matches on its key code.
package net.minecraft.client;

public class KeyMapping {
    private final int keyCode;

    public KeyMapping(String name, int keyCode, String category) { this.keyCode = keyCode; }

    public boolean m_90832_(int keyCode, int scanCode) { return keyCode == this.keyCode; }
}
