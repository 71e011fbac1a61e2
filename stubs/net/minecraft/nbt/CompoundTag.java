// Stand-in for Minecraft's CompoundTag: named values held in memory, copied deeply.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    /**
     * Numbers and strings are kept as plain Java values, not as tags as in Minecraft.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte m_7060_() { return f_178203_; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    /**
     * Gives null when the old value was a number or string, where Minecraft returns the old tag.
     */
    public Tag m_128365_(String key, Tag value) {
        return values.put(key, value) instanceof Tag old ? old : null;
    }

    public void m_128344_(String key, byte value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** 1 byte, 3 int, 4 long, 8 string, 9 list, 10 compound, 0 when absent. */
    public byte m_128435_(String key) {
        Object value = values.get(key);
        if (value instanceof Tag tag) return tag.m_7060_();
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        return (byte) (value instanceof String ? 8 : 0);
    }

    public byte m_128445_(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == type) ? list : new ListTag();
    }

    public Set<String> m_128431_() { return values.keySet(); }

    public void m_128473_(String key) { values.remove(key); }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    /**
     * Prints Java map text such as {a=1}, unlike Minecraft's SNBT form {a:1}.
     */
    @Override
    public String toString() { return values.toString(); }
}
