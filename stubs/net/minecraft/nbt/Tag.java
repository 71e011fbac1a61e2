// Stand-in for Minecraft's NBT tag: a value that tells its type id and copies itself.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
