// Stand-in for Minecraft's synced data serializers; a value's class stands for its serializer.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Boolean> BOOLEAN = Boolean.class;
    public static final Class<Byte> BYTE = Byte.class;
    public static final Class<Integer> INT = Integer.class;
}
