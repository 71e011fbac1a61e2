// Stand-in for Minecraft's ListTag: a list of tags, copied deeply.
package net.minecraft.nbt;

import java.util.*;

/**
 * Takes mixed tag types; Minecraft's list rejects one unlike its first.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte m_7060_() { return f_178202_; }

    public byte m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
