// Stand-in for Minecraft's projectile: owner, shooting, rotation from velocity and hit dispatch.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public static <T extends Projectile> T spawnProjectile(T projectile, ServerLevel level, ItemStack stack) {
        level.addFreshEntity(projectile);
        return projectile;
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /**
     * The inaccuracy and the shooter's own movement are ignored here, so the shot has no random
     * spread; Minecraft adds both to the velocity.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float power, float inaccuracy) {
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = yRot * Mth.DEG_TO_RAD;
        Vec3 direction = new Vec3(-Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch + zRot * Mth.DEG_TO_RAD),
                Mth.cos(yaw) * Mth.cos(pitch));
        setDeltaMovement(direction.normalize().scale(power));
        updateRotation();
    }

    protected void updateRotation() {
        Vec3 v = getDeltaMovement();
        setYRot((float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot((float) Math.toDegrees(Math.atan2(v.y, Math.sqrt(v.x * v.x + v.z * v.z))));
    }

    /**
     * Only living entities count here; Minecraft accepts any entity that projectiles can hit and
     * also checks the owner.
     */
    protected boolean canHitEntity(Entity entity) {
        return entity instanceof LivingEntity && entity.isAlive();
    }

    protected void hitTargetOrDeflectSelf(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    protected void onHitEntity(EntityHitResult result) {
    }
}
