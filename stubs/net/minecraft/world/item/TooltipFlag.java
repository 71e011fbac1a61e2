// Stand-in for Minecraft's TooltipFlag.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default();

    class Default implements TooltipFlag {
    }
}
