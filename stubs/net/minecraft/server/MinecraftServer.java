// Stand-in for Minecraft's server: holds its levels in memory; a level that is asked for exists.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(this));
    }

    public ServerLevel m_129783_() { return m_129880_(Level.f_46428_); }
}
