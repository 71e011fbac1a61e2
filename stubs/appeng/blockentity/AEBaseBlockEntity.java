// Stand-in for AE2's AEBaseBlockEntity: loading goes through loadTag, and saveAdditional is public.
package appeng.blockentity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class AEBaseBlockEntity extends BlockEntity {
    public AEBaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /** The item this block entity drops as. */
    protected Item getItemFromBlockEntity() { return m_58900_().m_60734_().m_5456_(); }

    @Override
    public final void m_142466_(CompoundTag data) {
        super.m_142466_(data);
        loadTag(data);
    }

    /** The base keeps no data of its own. */
    public void loadTag(CompoundTag data) {
    }

    @Override
    public void m_183515_(CompoundTag data) { super.m_183515_(data); }
}
