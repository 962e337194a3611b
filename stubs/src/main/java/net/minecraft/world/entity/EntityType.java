// Stand-in for Minecraft's entity type: its factory and size.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    float width;
    float height;
    float eyeHeight;

    private EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityType<T> type;

        private Builder(EntityFactory<T> factory) {
            this.type = new EntityType<>(factory);
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // The mob category is dropped here, whereas Minecraft's entity type keeps it.
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            type.width = width;
            type.height = height;
            type.eyeHeight = height * 0.85F;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            type.eyeHeight = eyeHeight;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return type;
        }
    }
}
