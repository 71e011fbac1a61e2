// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.*;
import net.minecraftforge.fluids.*;

public class Fluid {
    private final FluidType type;
    /** The block that holds this fluid's source, set by its LiquidBlock. */
    public Block legacyBlock;

    public Fluid(FluidType type) { this.type = type; }

    public FluidType getFluidType() { return type; }

    public FluidState m_76145_() { return new FluidState(this); }
}
