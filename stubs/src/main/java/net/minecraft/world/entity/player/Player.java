// Stand-in for Minecraft's player: a living entity with item cooldowns.
package net.minecraft.world.entity.player;

import java.util.HashMap;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        // Each entry counts down per tick here, whereas Minecraft's cooldowns store end ticks per
        // cooldown group.
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public static class ItemCooldowns extends HashMap<Item, Integer> {
        public void addCooldown(ItemStack stack, int ticks) {
            put(stack.getItem(), ticks);
        }
    }
}
