// Stand-in for Minecraft's server level: particles are printed.
package net.minecraft.server.level;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public void sendParticles(Identifier type, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        // This prints instead of sending particle packets to players.
        System.out.println("particles " + type + " " + count);
    }
}
