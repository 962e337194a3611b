/*
 * Shoots hooks from a Session player and checks how they fly, catch, snap and vanish. The hook is
 * read back through Session.hook, and the printed output is searched for the sounds and particles
 * each event should produce. Between steps the test advances the world with tick commands.
 */
package com.torvatra.grapplinghook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HookFlightTest {
    @Test
    void usingAHookShootsOneWhereThePlayerLooksAndUsingItAgainRetractsIt() {
        Session s = new Session();
        // At yaw 90 the look vector points along -x, so the diamond hook leaves at 3 blocks a tick
        // in that direction, from 0.1 below the 1.62 eye height.
        String out = s.run("player 0.5 100 0.5 90 0", "hold hookline:diamond_grappling_hook", "use");
        assertTrue(out.contains("sound minecraft:item.crossbow.shoot"));
        assertEquals(100.0 + 1.62 - 0.1, s.hook().getY(), 1.0E-6);
        assertEquals(-3.0, s.hook().getDeltaMovement().x, 1.0E-6);
        ItemStack stack = s.host.player.getMainHandItem();
        // One shot costs one point of durability and starts a 10-tick cooldown. Launcher's use
        // command refuses to fire while that cooldown runs, which is why tick 10 comes before the
        // second use.
        assertEquals(1, stack.getDamageValue());
        assertEquals(10, s.host.player.getCooldowns().get(stack.getItem()));

        // With a hook already out, a second use retracts it instead of shooting, so there is no
        // crossbow sound and the hook is gone after the next tick.
        out = s.run("tick 10", "use", "tick");
        assertFalse(out.contains("crossbow"));
        assertTrue(out.contains("retrieve"));
        assertNull(s.hook());
    }

    @Test
    void aFlyingHookFallsSlowsAndCatchesOnABlock() {
        Session s = new Session();
        s.run("block 0 65 5", "player 0.5 64 0.5 0 0", "hold hookline:iron_grappling_hook", "use", "tick");
        // The iron hook leaves at 2.5 along +z. Each tick subtracts 0.045 of gravity and then
        // scales the whole velocity by 0.99, giving vy -0.04455 and vz 2.475 after one tick.
        assertEquals(-0.045 * 0.99, s.hook().getDeltaMovement().y, 1.0E-6);
        assertEquals(2.5 * 0.99, s.hook().getDeltaMovement().z, 1.0E-6);
        String out = s.run("tick");
        assertTrue(s.hook().isHooked());
        // From z 0.5 + 2.475 = 2.975, the second step would carry the hook past z 5. It stops at
        // the block's face there instead.
        assertEquals(5.0, s.hook().getZ(), 0.06);
        assertTrue(out.contains("particles minecraft:crit 8\nparticles minecraft:electric_spark 5\nsound minecraft:block.chain.place"));
    }

    @Test
    void aHookHitsACreatureAndRidesAtItsMidHeight() {
        Session s = new Session();
        // The mob stands 1.4 tall at z 6, in the hook's path.
        String out = s.run("player 0.5 64 0.5 0 0", "mob 0.5 64 6", "hold hookline:iron_grappling_hook", "use", "tick 4");
        LivingEntity mob = (LivingEntity) s.host.level.entities.get(1);
        // The hit takes the mob from 20 to 18 health.
        assertEquals(18.0F, mob.getHealth());
        assertSame(mob, s.hook().getHookedEntity());
        assertEquals(64.0 + 1.4 / 2, s.hook().getY(), 1.0E-6);
        assertTrue(out.contains("particles minecraft:crit 10\nsound minecraft:block.chain.hit"));
    }

    @Test
    void theRopeSnapsPastTheTiersLengthAndWhenTheCreatureDies() {
        Session s = new Session();
        // Fired from y 200 with nothing to hit, the iron hook stays within its 40-block rope for
        // 15 ticks, then breaks within the next 5.
        s.run("player 0.5 200 0.5 0 0", "hold hookline:iron_grappling_hook", "use", "tick 15");
        assertTrue(s.hook().position().distanceTo(s.host.player.getEyePosition()) <= 40.0);
        assertTrue(s.run("tick 5").contains("sound minecraft:block.chain.break"));
        assertNull(s.hook());

        // Snapped off a block, the player lands without fall damage.
        s = new Session();
        s.run("block 0 104 0", "player 0.5 100 0.5 0 -90", "hold hookline:iron_grappling_hook", "use", "tick 2");
        // Moving the player to z 45 leaves the hook caught at the block more than 40 blocks away.
        assertTrue(s.run("player 0.5 90 45 0 0", "tick 40").contains("chain.break"));
        assertEquals(20.0F, s.host.player.getHealth());

        s = new Session();
        // The hit's 2 damage kills a 2-health mob. The break sound does not come within the first
        // three ticks, only on the fourth.
        assertFalse(s.run("player 0.5 64 0.5 0 0", "mob 0.5 64 6 2", "hold hookline:iron_grappling_hook", "use", "tick 3")
                .contains("chain.break"));
        assertTrue(s.run("tick").contains("chain.break"));
        assertNull(s.hook());
    }

    @Test
    void theHookVanishesWithoutAHookInHandAndAfterItsLifetime() {
        Session s = new Session();
        // Emptying the hand makes the next tick remove the hook silently.
        s.run("player 0.5 64 0.5 0 0", "hold hookline:iron_grappling_hook", "use", "hold empty");
        assertFalse(s.run("tick").contains("sound"));
        assertNull(s.hook());

        // The 10 ticks let the cooldown from the first shot lapse.
        s.run("tick 10", "hold hookline:iron_grappling_hook", "use");
        GrapplingHookEntity hook = s.hook();
        Vec3 start = hook.position();
        // Pinning the position and zeroing the velocity before each step keeps the hook from
        // catching or snapping, so only age can remove it. It is still present after 1200 calls to
        // tick and gone after the 1201st.
        for (int tick = 0; tick <= 1200; tick++) {
            assertFalse(hook.isRemoved());
            hook.setPos(start);
            hook.setDeltaMovement(Vec3.ZERO);
            hook.tick();
        }
        assertTrue(hook.isRemoved());
    }
}
