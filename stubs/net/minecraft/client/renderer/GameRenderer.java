// Stand-in for Minecraft's GameRenderer: there is no renderer, so there is no shader.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static ShaderInstance m_172817_() { return null; }
}
