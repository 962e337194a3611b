// Stand-in for Minecraft's particle types, each named by its id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier CRIT = Identifier.withDefaultNamespace("crit");
    public static final Identifier ELECTRIC_SPARK = Identifier.withDefaultNamespace("electric_spark");
}
