// Stand-in for AE2's IStorageService.
package appeng.api.networking.storage;

import appeng.api.storage.*;

public interface IStorageService {
    MEStorage getInventory();
}
