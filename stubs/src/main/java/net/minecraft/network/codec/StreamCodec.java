// Stand-in for Minecraft's stream codec: a unit codec always stands for its one value.
package net.minecraft.network.codec;

public record StreamCodec<B, V>(V unitValue) {
    public static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>(value);
    }
}
