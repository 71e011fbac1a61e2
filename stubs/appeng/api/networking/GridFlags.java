// Stand-in for AE2's GridFlags (channels are not modelled: every node on a powered grid is active).
package appeng.api.networking;

public enum GridFlags {
    REQUIRE_CHANNEL
}
