// Stand-in for AE2's KeyCounter: an amount for each key.
package appeng.api.stacks;

import java.util.*;

public class KeyCounter {
    private final Map<AEKey, Long> amounts = new HashMap<>();

    public long get(AEKey key) { return amounts.getOrDefault(key, 0L); }

    public void add(AEKey key, long amount) { amounts.merge(key, amount, Long::sum); }

    public void remove(AEKey key, long amount) {
        // Drops keys at or below zero, where AE2 keeps them.
        if (amounts.merge(key, -amount, Long::sum) <= 0) amounts.remove(key);
    }

    public void addAll(KeyCounter other) { other.amounts.forEach(this::add); }
}
