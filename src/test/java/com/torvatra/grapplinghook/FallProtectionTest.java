/*
 * Checks FallProtection through Session by dropping a player from a height and reading its health
 * afterwards. A protected player takes no fall damage while the window lasts. Protection lapses
 * when the window runs out, at the next tick on the ground, or after a tick spent outside the
 * server's player list.
 */
package com.torvatra.grapplinghook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FallProtectionTest {
    @Test
    void protectionLasts60TicksAndARepeatRestartsIt() {
        // A fall from y 200 lands after about 72 ticks.
        Session s = new Session();
        s.run("player 0.5 200 0.5 0 0");
        FallProtection.protect(s.host.player);
        s.run("tick 100");
        assertTrue(s.host.player.getHealth() < 20.0F);

        // Protecting again at tick 40 restarts the window, so it covers ticks 40 to 100 and the
        // landing near tick 72 falls inside it.
        s = new Session();
        s.run("player 0.5 200 0.5 0 0");
        FallProtection.protect(s.host.player);
        s.run("tick 40");
        FallProtection.protect(s.host.player);
        s.run("tick 60");
        assertTrue(s.host.player.onGround());
        assertEquals(20.0F, s.host.player.getHealth());
    }

    @Test
    void protectionEndsOnLandingOrWhenThePlayerIsOffline() {
        Session s = new Session();
        s.run("tick");
        FallProtection.protect(s.host.player);
        // Protection given while the player is on the ground ends at the next tick, so the later
        // fall from y 80 still hurts.
        s.run("tick", "player 0.5 80 0.5 0 0", "tick 30");
        assertTrue(s.host.player.getHealth() < 20.0F);

        s = new Session();
        // A tick spent out of the player list ends protection, and adding the player back does not
        // restore it.
        s.host.server.getPlayerList().players.clear();
        FallProtection.protect(s.host.player);
        s.run("tick");
        s.host.server.getPlayerList().players.add(s.host.player);
        s.run("player 0.5 80 0.5 0 0", "tick 30");
        assertTrue(s.host.player.getHealth() < 20.0F);
    }
}
