// Stand-in for AE2's grid: one per level, joined by every AE network block entity in it; storage and energy really count.
package appeng.me;

import appeng.api.config.*;
import appeng.api.networking.*;
import appeng.api.networking.energy.*;
import appeng.api.networking.security.*;
import appeng.api.networking.storage.*;
import appeng.api.stacks.*;
import appeng.api.storage.*;
import java.util.*;
import net.minecraft.world.level.*;

public class Grid implements IGrid, IStorageService, IEnergyService, MEStorage {
    private static final Map<Level, Grid> GRIDS = new WeakHashMap<>();

    final Set<ManagedGridNode> nodes = new LinkedHashSet<>();
    private final KeyCounter stored = new KeyCounter();
    private double storedPower;

    public static Grid of(Level level) { return GRIDS.computeIfAbsent(level, key -> new Grid()); }

    /** The grid is active while it holds power. */
    boolean isPowered() { return storedPower > 0; }

    @Override
    public IStorageService getStorageService() { return this; }

    @Override
    public IEnergyService getEnergyService() { return this; }

    @Override
    public MEStorage getInventory() { return this; }

    /**
     * The whole amount is always taken, with no cell or capacity limit; AE2 network storage
     * returns only what its storage could accept.
     */
    @Override
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        if (mode == Actionable.MODULATE) stored.add(what, amount);
        return amount;
    }

    @Override
    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        long extracted = Math.min(amount, stored.get(what));
        if (mode == Actionable.MODULATE && extracted > 0) stored.remove(what, extracted);
        return extracted;
    }

    @Override
    public KeyCounter getAvailableStacks() {
        KeyCounter copy = new KeyCounter();
        copy.addAll(stored);
        return copy;
    }

    @Override
    public double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier) {
        double extracted = Math.min(amount, storedPower);
        if (mode == Actionable.MODULATE) storedPower -= extracted;
        return extracted;
    }

    /** Returns what did not fit, which is nothing: the stand-in's storage has no limit. */
    @Override
    public double injectPower(double amount, Actionable mode) {
        if (mode == Actionable.MODULATE) storedPower += amount;
        return 0;
    }

    @Override
    public double getStoredPower() { return storedPower; }

    @Override
    public double getIdlePowerUsage() { return nodes.stream().mapToDouble(ManagedGridNode::getIdlePowerUsage).sum(); }
}
