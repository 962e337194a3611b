// Stand-in for Minecraft's item tags: the tool materials that repair the hooks.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> IRON_TOOL_MATERIALS = new TagKey<>(Identifier.withDefaultNamespace("iron_tool_materials"));
    public static final TagKey<Item> DIAMOND_TOOL_MATERIALS = new TagKey<>(Identifier.withDefaultNamespace("diamond_tool_materials"));
    public static final TagKey<Item> NETHERITE_TOOL_MATERIALS = new TagKey<>(Identifier.withDefaultNamespace("netherite_tool_materials"));
}
