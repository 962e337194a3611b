/*
 * Loads the mod through Session and checks what registration leaves behind. It reads each tier's
 * item properties from the item registry, looks up the entity type and the release payload's codec
 * and receiver, and checks the creative tab order. It also checks how tier ids map back to tiers,
 * including unknown ones.
 */
package com.torvatra.grapplinghook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void loadingRegistersTheHooksTheEntityAndThePayload() {
        // Creating a Session loads Launcher, whose static initializer runs the mod's entrypoints
        // and fills the registries read below.
        new Session();
        // Index i means the same tier in all four arrays: iron, diamond, then netherite.
        String[] names = {"iron_grappling_hook", "diamond_grappling_hook", "netherite_grappling_hook"};
        int[] durability = {128, 384, 1024};
        int[] enchantability = {14, 10, 15};
        List<TagKey<Item>> repair = List.of(ItemTags.IRON_TOOL_MATERIALS, ItemTags.DIAMOND_TOOL_MATERIALS,
                ItemTags.NETHERITE_TOOL_MATERIALS);
        for (int i = 0; i < 3; i++) {
            Item.Properties properties = BuiltInRegistries.ITEM.getValue(GrapplingHookMod.id(names[i])).properties;
            assertEquals(1, properties.maxStackSize);
            assertEquals(durability[i], properties.maxDamage);
            assertEquals(enchantability[i], properties.enchantable);
            assertSame(repair.get(i), properties.repairable);
            // Only netherite, at index 2, is fire resistant.
            assertEquals(i == 2, properties.fireResistant);
        }
        assertSame(ModEntities.GRAPPLING_HOOK, BuiltInRegistries.ENTITY_TYPE.getValue(GrapplingHookMod.id("grappling_hook")));
        // The payload must have both a serverbound codec and a server receiver.
        assertNotNull(PayloadTypeRegistry.serverboundPlay().codecs.get(ModNetworking.ReleaseHookPayload.TYPE));
        assertNotNull(ServerPlayNetworking.RECEIVERS.get(ModNetworking.ReleaseHookPayload.TYPE));
    }

    @Test
    void theHooksStandRightAfterTheFishingRod() {
        new Session();
        // The trailing item proves the hooks go directly after the fishing rod rather than at the
        // end of the tab.
        Item next = new Item(new Item.Properties());
        var output = new FabricCreativeModeTabOutput(List.of(Items.FISHING_ROD, next));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).handlers
                .forEach(handler -> handler.modifyOutput(output));
        assertEquals(List.of(Items.FISHING_ROD, ModItems.IRON_GRAPPLING_HOOK, ModItems.DIAMOND_GRAPPLING_HOOK,
                ModItems.NETHERITE_GRAPPLING_HOOK, next), output.items);
    }

    @Test
    void anUnknownTierIdFallsBackToIron() {
        assertSame(HookTier.DIAMOND, HookTier.byId((byte) 1));
        // Both an id past the last tier and a negative id fall back to IRON.
        assertSame(HookTier.IRON, HookTier.byId((byte) 3));
        assertSame(HookTier.IRON, HookTier.byId((byte) -1));
    }
}
