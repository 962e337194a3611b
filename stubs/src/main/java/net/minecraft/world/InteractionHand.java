// Stand-in for Minecraft's hands; a hand is its own equipment slot here.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND;

    public InteractionHand asEquipmentSlot() {
        return this;
    }
}
