// Stand-in for Minecraft's synced entity data: stores the defined values by key.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, Class<T> serializer) {
        // Ids come from one global counter here, whereas Minecraft numbers them per entity class.
        return new EntityDataAccessor<>(nextId++);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        values.put(accessor.id(), value);
    }

    public class Builder {
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            set(accessor, value);
            return this;
        }
    }
}
