// Stand-in for Forge's IClientFluidTypeExtensions: every fluid has the default, untinted look.
package net.minecraftforge.client.extensions.common;

import net.minecraft.world.level.material.*;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() { };

    static IClientFluidTypeExtensions of(Fluid fluid) { return DEFAULT; }

    default int getTintColor() { return 0xFFFFFFFF; }
}
