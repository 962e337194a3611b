// Stand-in for Minecraft's sound sources.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
