// Stand-in for AE2's AEFluidKey: a fluid, equal by value.
package appeng.api.stacks;

import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public final class AEFluidKey extends AEKey {
    static final String KIND = "ae2:f";

    private final Fluid fluid;

    private AEFluidKey(Fluid fluid) { this.fluid = fluid; }

    public static AEFluidKey of(Fluid fluid) { return new AEFluidKey(fluid); }

    static AEFluidKey fromTag(CompoundTag tag) {
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(tag.m_128461_("id")));
        return fluid == null ? null : new AEFluidKey(fluid);
    }

    public Fluid getFluid() { return fluid; }

    @Override
    protected String kind() { return KIND; }

    @Override
    protected CompoundTag toTag() {
        CompoundTag out = new CompoundTag();
        out.m_128359_("id", String.valueOf(ForgeRegistries.FLUIDS.getKey(fluid)));
        return out;
    }

    /**
     * The name is the fluid type's description id as literal text; AE2 shows the translated fluid
     * name.
     */
    @Override
    protected Component computeDisplayName() { return Component.m_237113_(fluid.getFluidType().getDescriptionId()); }

    /**
     * Keys are equal by fluid alone; AE2 fluid keys also carry and compare an NBT tag.
     */
    @Override
    public boolean equals(Object other) { return other instanceof AEFluidKey key && key.fluid == fluid; }

    @Override
    public int hashCode() { return fluid.hashCode(); }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.FLUIDS.getKey(fluid)); }
}
