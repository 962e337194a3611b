// Stand-in for Minecraft's vanilla items: the one the mod places its hooks after.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    private static final ResourceKey<Item> FISHING_ROD_KEY =
            ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("fishing_rod"));
    /**
     * This is a plain Item here; Minecraft's fishing rod is a FishingRodItem and is also
     * enchantable.
     */
    public static final Item FISHING_ROD = Registry.register(BuiltInRegistries.ITEM, FISHING_ROD_KEY,
            new Item(new Item.Properties().stacksTo(1).durability(64).setId(FISHING_ROD_KEY)));
}
