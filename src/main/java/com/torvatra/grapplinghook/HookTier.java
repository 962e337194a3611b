/*
 * Defines a fixed table of hook tiers. Each constant carries the item registry name, rope limit,
 * pull speed, launch power, durability, enchantability, repair tag and fire resistance, read by
 * item registration and by the hook entity. id and byId turn a tier into a byte and back for
 * synched entity data.
 */
package com.torvatra.grapplinghook;

import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Kabliuko lygiai ir jų savybės.
 */
public enum HookTier {
    /**
     * Higher tiers reach farther and pull harder. Rope limits are 40, 60 and 85 blocks, pull
     * speeds 1.0, 1.3 and 1.6, and durability 128, 384 and 1024.
     */
    IRON("iron_grappling_hook", 40.0, 1.0, 2.5f,
            128, 14, ItemTags.IRON_TOOL_MATERIALS, false),
    DIAMOND("diamond_grappling_hook", 60.0, 1.3, 3.0f,
            384, 10, ItemTags.DIAMOND_TOOL_MATERIALS, false),
    NETHERITE("netherite_grappling_hook", 85.0, 1.6, 3.5f,
            1024, 15, ItemTags.NETHERITE_TOOL_MATERIALS, true);

    /** Daikto pavadinimas registre. */
    private final String itemName;
    /** Didžiausias grandinės ilgis. */
    private final double maxRopeLength;
    /** Traukimo greitis. */
    private final double pullSpeed;
    /** Šūvio galia. */
    private final float launchPower;
    private final int durability;
    private final int enchantmentValue;
    private final TagKey<Item> repairItems;
    private final boolean fireResistant;

    HookTier(String itemName, double maxRopeLength, double pullSpeed, float launchPower,
             int durability, int enchantmentValue, TagKey<Item> repairItems, boolean fireResistant) {
        this.itemName = itemName;
        this.maxRopeLength = maxRopeLength;
        this.pullSpeed = pullSpeed;
        this.launchPower = launchPower;
        this.durability = durability;
        this.enchantmentValue = enchantmentValue;
        this.repairItems = repairItems;
        this.fireResistant = fireResistant;
    }

    public String itemName() { return itemName; }
    public double maxRopeLength() { return maxRopeLength; }
    public double pullSpeed() { return pullSpeed; }
    public float launchPower() { return launchPower; }
    public int durability() { return durability; }
    public int enchantmentValue() { return enchantmentValue; }
    public TagKey<Item> repairItems() { return repairItems; }
    public boolean fireResistant() { return fireResistant; }

    /** Baito ID (enum eilės numeris) sinchronizuojamiems entity duomenims. */
    public byte id() {
        // Based on declaration order, so reordering the constants changes which byte each tier
        // maps to.
        return (byte) ordinal();
    }

    public static HookTier byId(byte id) {
        HookTier[] all = values();
        // A byte outside the range, such as 3 or −1, falls back to IRON instead of failing.
        return id >= 0 && id < all.length ? all[id] : IRON;
    }
}
