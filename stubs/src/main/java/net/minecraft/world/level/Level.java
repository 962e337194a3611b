// Stand-in for Minecraft's level: its entities, solid ground below y 64 and marked blocks; sounds are printed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    private final Set<List<Integer>> solidBlocks = new HashSet<>();

    /**
     * This always returns false, so code runs as on a server; Minecraft's client levels return
     * true.
     */
    public boolean isClientSide() {
        return false;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id && !e.isRemoved()).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.getType() == type && !entity.isRemoved() && filter.test((T) entity)) found.add((T) entity);
        }
        return found;
    }

    public void setSolid(int x, int y, int z) {
        solidBlocks.add(List.of(x, y, z));
    }

    public boolean isSolid(double x, double y, double z) {
        int blockY = (int) Math.floor(y);
        return blockY < 64 || solidBlocks.contains(List.of((int) Math.floor(x), blockY, (int) Math.floor(z)));
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    /**
     * This only prints the sound and its position, and ignores volume, pitch, source and the
     * excluded entity.
     */
    public void playSound(Entity except, double x, double y, double z, Identifier sound, SoundSource source,
                          float volume, float pitch) {
        System.out.println(String.format(Locale.ROOT, "sound %s %.2f %.2f %.2f", sound, x, y, z));
    }
}
