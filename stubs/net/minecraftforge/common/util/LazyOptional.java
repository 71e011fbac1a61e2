// Stand-in for Forge's LazyOptional: resolves its supplier once, on first use.
package net.minecraftforge.common.util;

import java.util.*;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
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
