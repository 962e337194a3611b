// Stand-in for Minecraft's server: one level, its players, and the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    /**
     * There is a single level here, whereas Minecraft keeps one per dimension.
     */
    public final ServerLevel level = new ServerLevel();
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void tickServer() {
        ServerTickEvents.START_SERVER_TICK.handlers.forEach(handler -> handler.onStartTick(this));
        level.tick();
    }

    public static class PlayerList {
        public final List<ServerPlayer> players = new ArrayList<>();

        public ServerPlayer getPlayer(UUID uuid) {
            return players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
        }
    }
}
