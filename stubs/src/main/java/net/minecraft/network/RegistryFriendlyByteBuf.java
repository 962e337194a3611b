// Stand-in for Minecraft's packet buffer type.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
