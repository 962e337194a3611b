// Stand-in for Minecraft's sound events, each named by its id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * These are plain ids here, whereas Minecraft's constants are sound event objects.
     */
    public static final Identifier CROSSBOW_SHOOT = Identifier.withDefaultNamespace("item.crossbow.shoot");
    public static final Identifier FISHING_BOBBER_RETRIEVE = Identifier.withDefaultNamespace("entity.fishing_bobber.retrieve");
    public static final Identifier CHAIN_PLACE = Identifier.withDefaultNamespace("block.chain.place");
    public static final Identifier CHAIN_HIT = Identifier.withDefaultNamespace("block.chain.hit");
    public static final Identifier CHAIN_BREAK = Identifier.withDefaultNamespace("block.chain.break");
}
