// Stand-in for AE2's IActionSource: who asks the grid for something.
package appeng.api.networking.security;

import java.util.*;

public interface IActionSource {
    Optional<IActionHost> machine();

    static IActionSource ofMachine(IActionHost host) { return () -> Optional.of(host); }
}
