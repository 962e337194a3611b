// Stand-in for Minecraft's item: keeps its properties.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * These properties only record their values here; Minecraft turns them into item components.
     */
    public static class Properties {
        public int maxStackSize = 64;
        public int maxDamage;
        public int enchantable;
        public TagKey<Item> repairable;
        public boolean fireResistant;
        public ResourceKey<Item> id;

        public Properties stacksTo(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties durability(int damage) {
            maxDamage = damage;
            return this;
        }

        public Properties enchantable(int value) {
            enchantable = value;
            return this;
        }

        public Properties repairable(TagKey<Item> items) {
            repairable = items;
            return this;
        }

        public Properties fireResistant() {
            fireResistant = true;
            return this;
        }

        public Properties setId(ResourceKey<Item> key) {
            id = key;
            return this;
        }
    }
}
