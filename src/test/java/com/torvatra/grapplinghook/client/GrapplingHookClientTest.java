package com.torvatra.grapplinghook.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatra.grapplinghook.GrapplingHookEntity;
import com.torvatra.grapplinghook.ModEntities;
import com.torvatra.grapplinghook.Session;
import org.junit.jupiter.api.Test;

class GrapplingHookClientTest {
    @Test
    void eachPressOfTheReleaseKeyRetractsThePlayersOwnHook() {
        Session s = new Session();
        s.run("block 0 74 0", "player 0.5 70 0.5 0 -90", "hold hookline:iron_grappling_hook", "use", "tick 10");
        String out = s.run("press G", "press G", "tick");
        // A split with limit -1 keeps trailing empties, so length minus one counts every retrieve,
        // which must be exactly one.
        assertEquals(1, out.split("retrieve", -1).length - 1);
        assertNull(s.hook());
        // Letting go leaves the player moving upward, and the later landing is harmless.
        assertTrue(s.host.player.getDeltaMovement().y > 0.0);
        s.run("tick 30");
        assertEquals(20.0F, s.host.player.getHealth());

        // With no hook out, a press makes no sound.
        assertFalse(s.run("press G", "tick").contains("sound"));
    }

    @Test
    void theRendererDrawsTheTiersItemAndARopeToTheHand() {
        Session s = new Session();
        s.run("block 0 65 11", "player 0.5 64 0.5 0 0", "hold hookline:iron_grappling_hook", "use", "tick 5");
        // About 10 blocks from the hand: 3 segments a block, 2 quads a segment.
        assertTrue(s.run("render third").contains("item hookline:iron_grappling_hook quads 58"));
        // Turned toward -x, the right hand is on the side away from the hook.
        s.run("player 0.5 64 0.5 90 0", "tick");
        assertTrue(s.run("render third").contains("quads 64"));
        // Turned away, the hand is behind the body in third person and at the camera's near plane in first.
        s.run("player 0.5 64 0.5 180 -90", "tick");
        assertTrue(s.run("render third").contains("quads 66"));
        assertTrue(s.run("render first").contains("quads 62"));

        // A hook under a block from the hand keeps the minimum of 6 segments.
        s = new Session();
        s.run("block 0 65 1", "player 0.5 64 0.5 0 0", "hold hookline:diamond_grappling_hook", "use", "tick");
        assertTrue(s.run("render third").contains("item hookline:diamond_grappling_hook quads 12"));

        // A hook with no owner must be skipped rather than drawn.
        GrapplingHookEntity ownerless = ModEntities.GRAPPLING_HOOK.create(s.host.level);
        s.host.level.addFreshEntity(ownerless);
        assertTrue(s.run("render third").contains("render hook " + ownerless.getId() + " skipped"));
    }
}
