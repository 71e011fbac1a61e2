// Stand-in for AE2's PowerMultiplier: only ONE, which leaves amounts as they are.
package appeng.api.config;

public enum PowerMultiplier {
    ONE
}
