// Stand-in for Minecraft's Fluids, registered on first use.
package net.minecraft.world.level.material;

import net.minecraftforge.fluids.*;
import net.minecraftforge.registries.*;

/**
 * Only the empty fluid and water exist here, with no lava or flowing fluids as in Minecraft.
 */
public class Fluids {
    public static final Fluid f_76191_ = register("empty", new Fluid(new FluidType("block.minecraft.air")));
    public static final Fluid f_76193_ = register("water", new Fluid(new FluidType("block.minecraft.water")));

    private static Fluid register(String name, Fluid fluid) {
        ForgeRegistries.FLUIDS.register(name, fluid);
        return fluid;
    }
}
