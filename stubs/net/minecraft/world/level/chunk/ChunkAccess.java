// Stand-in for Minecraft's ChunkAccess: only the type of Level.m_46865_.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
