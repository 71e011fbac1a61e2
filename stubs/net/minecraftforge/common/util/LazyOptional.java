// Stand-in for Forge's LazyOptional: resolves its supplier once, on first use, until invalidated.
package net.minecraftforge.common.util;

import java.util.*;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private NonNullSupplier<T> supplier;
    private T value;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T resolve() {
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }

    /** Empties this optional for good, as what it held is gone. */
    public void invalidate() {
        supplier = null;
        value = null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T resolved = resolve();
        if (resolved != null) consumer.accept(resolved);
    }

    public T orElseThrow() {
        T resolved = resolve();
        if (resolved == null) throw new NoSuchElementException("No value present");
        return resolved;
    }
}
