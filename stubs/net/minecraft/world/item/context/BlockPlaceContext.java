// Stand-in for Minecraft's BlockPlaceContext: a player placing against the face of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext {
    private final Player player;
    private final BlockHitResult hit;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.hit = hit;
    }

    public Level m_43725_() { return player.m_9236_(); }

    /**
     * Always the neighbour on the hit face, where Minecraft keeps the clicked position when that
     * block is replaceable.
     */
    public BlockPos m_8083_() { return hit.m_82425_().m_121945_(hit.m_82434_()); }

    public Direction m_8125_() { return player.m_6350_(); }
}
