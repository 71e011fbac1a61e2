// Stand-in for Minecraft's SavedData: data kept by a level (in memory only).
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
