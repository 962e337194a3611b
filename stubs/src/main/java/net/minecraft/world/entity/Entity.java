// Stand-in for Minecraft's entity: id, position, rotation, velocity, size, synced data and removal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData entityData = new SynchedEntityData();
    private Vec3 position = Vec3.ZERO;
    private Vec3 oldPosition = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public boolean hurtMarked;
    public double fallDistance;
    protected boolean onGround;
    private boolean shiftKeyDown;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData(entityData.new Builder());
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * This only saves last tick's position and rotation, whereas Minecraft's tick also runs base
     * updates such as fire and fluid checks.
     */
    public void tick() {
        oldPosition = position;
        yRotO = yRot;
        xRotO = xRot;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getPosition(float partialTicks) {
        return oldPosition.add(position.subtract(oldPosition).scale(partialTicks));
    }

    public void setPos(Vec3 pos) {
        position = pos;
    }

    public void setPos(double x, double y, double z) {
        setPos(new Vec3(x, y, z));
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        oldPosition = position;
        this.yRot = yRotO = yRot;
        this.xRot = xRotO = xRot;
    }

    public double getEyeY() {
        return getY() + type.eyeHeight;
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getEyePosition(float partialTicks) {
        return getPosition(partialTicks).add(0.0, type.eyeHeight, 0.0);
    }

    public float getBbWidth() {
        return type.width;
    }

    public float getBbHeight() {
        return type.height;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 movement) {
        deltaMovement = movement;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    protected void applyGravity() {
        setDeltaMovement(deltaMovement.add(0.0, -getDefaultGravity(), 0.0));
    }

    public boolean onGround() {
        return onGround;
    }

    public void resetFallDistance() {
        fallDistance = 0.0;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isCrouching() {
        // Crouching is tied to the shift key here, whereas Minecraft reads the crouching pose.
        return shiftKeyDown;
    }

    public boolean shouldRenderAtSqrDistance(double distance) {
        // The radius is fixed at 64 blocks here, whereas Minecraft scales the limit by bounding
        // box size and view distance.
        return distance < 64.0 * 64.0;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public static class DamageSources {
        public DamageSource thrown(Entity projectile, Entity owner) {
            return new DamageSource(projectile, owner);
        }
    }

    public record DamageSource(Entity direct, Entity causing) {
    }
}
