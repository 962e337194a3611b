/*
 * Shields players from fall damage for a short window after a hook lets go. protect stores a
 * player's UUID with a tick budget. The start-of-tick handler that init registers then clears that
 * player's fall distance every tick until the budget runs out, the player lands or the player
 * leaves.
 */
package com.torvatra.grapplinghook;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Kelis tick'us po kabliuko atleidimo anuliuoja žaidėjo kritimo atstumą,
 * kol jis nenusileidžia ant žemės arba baigiasi apsaugos laikas.
 */
public final class FallProtection {
    private static final int PROTECTION_TICKS = 60;
    /**
     * Calling protect again for the same player overwrites the entry, which restarts the count at
     * the full budget.
     */
    private static final Map<UUID, Integer> PROTECTED = new HashMap<>();

    public static void init() {
        ServerTickEvents.START_SERVER_TICK.register((MinecraftServer server) -> {
            if (PROTECTED.isEmpty()) return;
            Iterator<Map.Entry<UUID, Integer>> iterator = PROTECTED.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<UUID, Integer> entry = iterator.next();
                ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
                if (player == null) {
                    iterator.remove();
                    continue;
                }
                // The fall distance is cleared before the exit checks, so the landing tick is
                // still covered. A fresh entry of 60 is removed on the handler's 60th run at the
                // latest.
                player.resetFallDistance();
                int ticks = entry.getValue() - 1;
                if (ticks <= 0 || player.onGround()) {
                    iterator.remove();
                } else {
                    entry.setValue(ticks);
                }
            }
        });
    }

    public static void protect(Player player) {
        PROTECTED.put(player.getUUID(), PROTECTION_TICKS);
    }

    private FallProtection() {}
}
