// Stand-in for Minecraft's FriendlyByteBuf: values are read back in the order written (no bytes, no second process).
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;

public class FriendlyByteBuf {
    private final LinkedList<Object> values = new LinkedList<>();

    private FriendlyByteBuf write(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Reading a type other than the one written next throws ClassCastException, and reading past
     * the end throws NoSuchElementException.
     */
    private <T> T read(Class<T> type) { return type.cast(values.removeFirst()); }

    public FriendlyByteBuf m_130064_(BlockPos pos) { return write(pos); }
    public BlockPos m_130135_() { return read(BlockPos.class); }
    public FriendlyByteBuf m_130079_(CompoundTag tag) { return write(tag == null ? null : tag.m_6426_()); }
    public CompoundTag m_130260_() { return read(CompoundTag.class); }
    public FriendlyByteBuf m_130130_(int value) { return write(value); }
    public int m_130242_() { return read(Integer.class); }
    public FriendlyByteBuf writeBoolean(boolean value) { return write(value); }
    public boolean readBoolean() { return read(Boolean.class); }
    public FriendlyByteBuf writeInt(int value) { return write(value); }
    public int readInt() { return read(Integer.class); }
    public FriendlyByteBuf writeLong(long value) { return write(value); }
    public long readLong() { return read(Long.class); }
}
