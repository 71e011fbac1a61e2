// Stand-in for Minecraft's NBT tag: a value that tells its type id and copies itself.
package net.minecraft.nbt;

public interface Tag {
    /** TAG_LIST and TAG_COMPOUND: the type ids m_7060_ answers for a list and a compound. */
    int f_178202_ = 9;
    int f_178203_ = 10;

    byte m_7060_();

    Tag m_6426_();
}
