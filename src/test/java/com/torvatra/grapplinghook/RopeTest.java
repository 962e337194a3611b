/*
 * Hangs a player from a caught iron hook and checks how the rope behaves. The rope holds the
 * player at its length, sneaking lets it out up to the tier's maximum, and a second use pulls the
 * player or a hooked creature in. Each case measures the distance from the hook to the player's
 * eyes and the player's health after landing.
 */
package com.torvatra.grapplinghook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RopeTest {
    /**
     * Distance from the hook to the player's eyes, the same measure Launcher prints as dist.
     */
    private static double ropeDistance(Session s) {
        return s.hook().position().distanceTo(s.host.player.getEyePosition());
    }

    @Test
    void theRopeHoldsThePlayerAtItsLengthAndSneakingLengthensIt() {
        Session s = new Session();
        // The hook catches 0.4 below the eyes, so the rope takes its minimum length of 2.5.
        s.run("block 0 72 0", "player 0.5 70 0.5 0 -90", "hold hookline:iron_grappling_hook", "use", "tick 20");
        assertEquals(2.5, ropeDistance(s), 0.1);
        // While the rope holds, the player builds up no fall distance.
        assertEquals(0.0, s.host.player.fallDistance);
        s.run("sneak on", "tick 10", "sneak off", "tick 5");
        // Ten sneaking ticks at 0.12 each let the rope out from 2.5 to 3.7.
        assertEquals(2.5 + 10 * 0.12, ropeDistance(s), 0.1);
        // Hanging at the iron maximum of 40 stretches the rope a little past it, and it holds.
        s = new Session();
        // The hook catches under y 120, about 18 blocks above the eyes. Two hundred sneaking ticks
        // would add 24 to that, more than the 40 cap allows.
        s.run("block 0 120 0", "player 0.5 100 0.5 0 -90", "hold hookline:iron_grappling_hook", "use", "tick 20");
        s.run("sneak on", "tick 200");
        assertNotNull(s.hook());
        assertEquals(40.0, ropeDistance(s), 0.3);
    }

    @Test
    void usingTheHookAgainPullsThePlayerUpAndLetsGoWithoutFallDamage() {
        Session s = new Session();
        s.run("block 0 74 0", "player 0.5 64 0.5 0 -90", "hold hookline:iron_grappling_hook", "use", "tick 10");
        String out = s.run("use");
        assertTrue(out.contains("sound minecraft:entity.fishing_bobber.retrieve"));
        // The second use on a caught hook switches it to pulling rather than retracting it.
        assertTrue(s.hook().isPulling());
        s.run("tick");
        // After the first pull tick the player rises at about 0.5 a tick.
        assertEquals(0.5, s.host.player.getDeltaMovement().y, 0.06);
        s.run("tick 20");
        assertNull(s.hook());
        s.run("tick 30");
        assertTrue(s.host.player.onGround());
        assertEquals(20.0F, s.host.player.getHealth());
    }

    @Test
    void aPullEndsWithin175BlocksOfTheEyesAndKeepsTheMomentum() {
        // The two distances straddle 1.75. The snapTo below places the feet 1.62 under the eye
        // height, so the eyes sit exactly "below" blocks under the hook.
        for (double below : new double[] {1.8, 1.7}) {
            Session s = new Session();
            s.run("block 0 74 0", "player 0.5 64 0.5 0 -90", "hold hookline:iron_grappling_hook", "use", "tick 10", "use");
            s.host.player.snapTo(0.5, s.hook().getY() - below - 1.62, 0.5, 0.0F, -90.0F);
            s.host.player.setDeltaMovement(Vec3.ZERO);
            s.run("tick");
            if (below > 1.75) {
                assertNotNull(s.hook());
                continue;
            }
            assertNull(s.hook());
            // One tick of gravity, kept 1.1 times, plus the 0.25 lift.
            assertEquals(-0.08 * 0.98 * 1.1 + 0.25, s.host.player.getDeltaMovement().y, 1.0E-6);
            s.run("tick 30");
            assertEquals(20.0F, s.host.player.getHealth());
        }
    }

    @Test
    void usingTheHookOnACreaturePullsItToThePlayer() {
        Session s = new Session();
        s.run("player 0.5 64 0.5 0 0", "mob 0.5 64 8", "hold hookline:iron_grappling_hook", "use", "tick 10", "use", "tick");
        Entity mob = s.host.level.entities.get(1);
        // One tick after the pull starts, the mob at z 8 moves toward the player at -0.4 in z.
        assertEquals(-0.8 * 1.0 * 0.5, mob.getDeltaMovement().z, 1.0E-6);
        s.run("tick 30");
        assertNull(s.hook());
        // The pull ends, and the hook goes, once the mob is within 1.75 blocks of the player's
        // feet.
        assertTrue(mob.position().distanceTo(s.host.player.position()) < 1.75);
    }
}
