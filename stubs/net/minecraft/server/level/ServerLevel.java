// Stand-in for Minecraft's ServerLevel; the same object also serves as the client's level (Minecraft.f_91073_).
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    /** One game tick: each block entity runs the ticker its block hands out. */
    @SuppressWarnings("unchecked")
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        // hasTimeLeft is ignored and only block entities tick, where Minecraft's tick also
        // advances time, weather, chunks and entities.
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockPos pos = blockEntity.m_58899_();
            BlockState state = m_8055_(pos);
            if (m_7702_(pos) == blockEntity && state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.m_58903_());
                if (ticker != null) ticker.m_155252_(this, pos, state, blockEntity);
            }
        }
    }
}
