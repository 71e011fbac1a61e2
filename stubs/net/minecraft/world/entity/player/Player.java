// Stand-in for Minecraft's Player: a level, an inventory, an open menu and a look direction.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private float yRot;
    public AbstractContainerMenu f_36096_;

    public Player(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public Inventory m_150109_() { return inventory; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public Direction m_6350_() { return Direction.m_122364_(yRot); }
}
