// Stand-in for Minecraft's item stack: one item and its damage; emptied when it breaks.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private Item item;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Unlike Minecraft, this skips the creative-mode and Unbreaking checks.
     */
    public void hurtAndBreak(int amount, LivingEntity owner, InteractionHand slot) {
        damage += amount;
        if (damage >= item.properties.maxDamage) {
            item = null;
        }
    }
}
