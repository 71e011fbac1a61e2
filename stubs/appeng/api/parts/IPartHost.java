// Stand-in for AE2's IPartHost: a centre part (null side) and one part per side.
package appeng.api.parts;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;

public interface IPartHost {
    IPart getPart(Direction side);

    <T extends IPart> T addPart(IPartItem<T> partItem, Direction side, Player player);
}
