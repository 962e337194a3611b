// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(EntityType<ServerPlayer> type, Level level) {
        super(type, level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }
}
