// Stand-in for Minecraft's projectile hit search: walks the move in small steps.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private static final double STEP = 0.05;

    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.level();
        Vec3 start = projectile.position();
        Vec3 move = projectile.getDeltaMovement();
        // This samples points 0.05 blocks apart instead of Minecraft's exact ray clip, so a thin
        // box can be skipped, and a block hit reports the last free point.
        int steps = Math.max(1, (int) Math.ceil(move.length() / STEP));
        Vec3 last = start;
        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.add(move.scale((double) i / steps));
            if (level.isSolid(point.x, point.y, point.z)) return new BlockHitResult(last);
            for (Entity entity : level.entities) {
                double half = entity.getBbWidth() / 2.0;
                if (filter.test(entity) && Math.abs(point.x - entity.getX()) <= half && Math.abs(point.z - entity.getZ()) <= half
                        && point.y >= entity.getY() && point.y <= entity.getY() + entity.getBbHeight()) {
                    return new EntityHitResult(entity, point);
                }
            }
            last = point;
        }
        return new HitResult(HitResult.Type.MISS, start.add(move));
    }
}
