// Stand-in for Forge's FluidType.
package net.minecraftforge.fluids;

public class FluidType {
    private final String descriptionId;

    public FluidType(String descriptionId) { this.descriptionId = descriptionId; }

    public String getDescriptionId() { return descriptionId; }
}
