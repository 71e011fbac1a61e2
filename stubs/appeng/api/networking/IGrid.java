// Stand-in for AE2's IGrid.
package appeng.api.networking;

import appeng.api.networking.energy.*;
import appeng.api.networking.storage.*;

public interface IGrid {
    IStorageService getStorageService();

    IEnergyService getEnergyService();
}
