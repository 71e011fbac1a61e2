// Stand-in for Minecraft's Containers: a dropped stack goes to the level's list of dropped items.
package net.minecraft.world;

import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Containers {
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        level.droppedItems.add(stack.m_41777_());
        stack.m_41764_(0);
    }
}
