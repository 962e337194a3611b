/*
 * Fires a hook and controls it on later uses. On the server, a use with no hook out plays a sound,
 * spawns a hook of this item's tier, costs one durability and starts a 10-tick cooldown. A use
 * with a hook already out switches a hooked, not-yet-pulling hook to pulling and retracts it in
 * every other case.
 */
package com.torvatra.grapplinghook;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Kabliuko daiktas; jo savybės priklauso nuo {@link HookTier}.
 */
public class GrapplingHookItem extends Item {
    /** Pauzė po šūvio (tick'ais). */
    private static final int COOLDOWN_TICKS = 10;

    private final HookTier tier;

    public GrapplingHookItem(Properties properties, HookTier tier) {
        super(properties);
        this.tier = tier;
    }

    public HookTier tier() {
        return tier;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // On the client, the use only reports success.
        if (level instanceof ServerLevel serverLevel) {
            GrapplingHookEntity existing = findHook(serverLevel, player);
            if (existing != null) {
                // Prikabintas kabliukas pradeda traukti, kitu atveju jis atitraukiamas.
                if (existing.isHooked() && !existing.isPulling()) {
                    existing.startPulling();
                } else {
                    existing.retract();
                }
                return InteractionResult.SUCCESS;
            }
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.CROSSBOW_SHOOT,
                    SoundSource.PLAYERS, 0.7f, 1.6f);
            GrapplingHookEntity hook = new GrapplingHookEntity(player, level, tier);
            Projectile.spawnProjectile(hook, serverLevel, stack);
            // Durability and cooldown are spent only on a new shot, not on pulling or retracting.
            stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
        }
        return InteractionResult.SUCCESS;
    }

    /** Randa žaidėjo kabliuką šiame pasaulyje arba grąžina null. */
    public static GrapplingHookEntity findHook(ServerLevel level, Player player) {
        // Matches hooks owned by this exact player object in this level. If there are several, the
        // first one found is returned.
        List<? extends GrapplingHookEntity> hooks =
                level.getEntities(ModEntities.GRAPPLING_HOOK, hook -> hook.getPlayerOwner() == player);
        return hooks.isEmpty() ? null : hooks.get(0);
    }

    public static boolean isGrapplingHook(ItemStack stack) {
        return stack.getItem() instanceof GrapplingHookItem;
    }
}
