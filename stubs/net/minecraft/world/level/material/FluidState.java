// Stand-in for Minecraft's FluidState: the stand-in has source fluids only (no flowing ones).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.*;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }

    public boolean m_76170_() { return !m_76178_(); }

    public Fluid m_76152_() { return fluid; }

    /** The block state that holds this fluid on its own. */
    public BlockState m_76188_() { return fluid.legacyBlock.m_49966_(); }
}
