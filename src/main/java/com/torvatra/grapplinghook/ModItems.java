/*
 * Creates and registers one grappling hook item per tier when the class is first loaded. Each
 * item's properties are built from its tier: one per stack, durability, enchantability, repair tag
 * and optional fire resistance. Each item is also kept in a tier-keyed map so of can look it up.
 */
package com.torvatra.grapplinghook;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Kabliukų daiktų registracija, po vieną kiekvienam {@link HookTier}.
 */
public final class ModItems {
    /**
     * Declared before the item fields so the map exists when their initializers call register,
     * because static fields initialize in textual order.
     */
    private static final Map<HookTier, Item> BY_TIER = new EnumMap<>(HookTier.class);

    public static final Item IRON_GRAPPLING_HOOK = register(HookTier.IRON);
    public static final Item DIAMOND_GRAPPLING_HOOK = register(HookTier.DIAMOND);
    public static final Item NETHERITE_GRAPPLING_HOOK = register(HookTier.NETHERITE);

    /** Registruoja vieno lygio kabliuko daiktą su jo patvarumu ir kerėjimo verte. */
    private static Item register(HookTier tier) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, GrapplingHookMod.id(tier.itemName()));
        Item.Properties properties = new Item.Properties()
                .stacksTo(1)
                .durability(tier.durability())
                .enchantable(tier.enchantmentValue())
                .repairable(tier.repairItems());
        if (tier.fireResistant()) {
            properties = properties.fireResistant();
        }
        // setId attaches the same registry key the item is then registered under.
        properties = properties.setId(key);
        Item item = Registry.register(BuiltInRegistries.ITEM, key, new GrapplingHookItem(properties, tier));
        BY_TIER.put(tier, item);
        return item;
    }

    public static Item of(HookTier tier) {
        return BY_TIER.get(tier);
    }

    /** Paleidžiama su mod'o inicializacija — static init jau registravo item'us. */
    public static void init() {
    }

    private ModItems() {
    }
}
