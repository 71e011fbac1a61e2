// Stand-in for Minecraft's Options.
package net.minecraft.client;

/**
 * Holds only the inventory key and one boolean, where Minecraft's options hold many more settings.
 */
public class Options {
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    public boolean f_92125_;
}
