// Stand-in for Minecraft's ServerPlayer; the same object is the local player of the client (Minecraft.f_91074_).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }
}
