// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;

    private SimpleSoundInstance(ResourceLocation location) { this.location = location; }

    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        // Keeps only the sound's location; the pitch is ignored.
        return new SimpleSoundInstance(sound.m_203334_().m_11660_());
    }

    @Override
    public ResourceLocation m_7904_() { return location; }
}
