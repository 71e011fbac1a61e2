// Stand-in for AE2's PartItem: the item of a cable or bus part.
package appeng.items.parts;

import appeng.api.parts.*;
import appeng.parts.*;
import net.minecraft.world.item.*;

public class PartItem extends Item implements IPartItem<AEBasePart> {
    public PartItem(Properties properties) { super(properties); }

    @Override
    public AEBasePart createPart() { return new AEBasePart(this); }
}
