/*
 * Simulates a player-owned hook projectile: while unhooked it flies under its own gravity and
 * drag, and a block or entity hit calls attach, which fixes the rope length. The hooked flag,
 * pulling mode, tier and hooked entity live in synched entity data so clients see them, while
 * owner checks, rope snapping and all forces run on the server. Each server tick, tick chooses
 * between discarding, snapping, following a hooked entity, holding the owner on the rope, pulling
 * the owner or pulling the hooked entity. retract and snapRope end the hook; the item calls
 * startPulling and retract, and the release packet calls retract.
 */
package com.torvatra.grapplinghook;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Kabliuko šovinys: skrenda, prisikabina prie bloko arba gyvio.
 * <p>
 * Prikabintas prie bloko jis laiko žaidėją ant grandinės (žaidėjas gali suptis),
 * o traukimo režime traukia žaidėją prie kabliuko. Prikabintas prie gyvio
 * traukimo režime traukia gyvį prie žaidėjo.
 */
public class GrapplingHookEntity extends Projectile {
    /**
     * These synched values are read on both sides; defineSynchedData gives their defaults:
     * unhooked, not pulling, iron tier and no entity.
     */
    private static final EntityDataAccessor<Boolean> DATA_HOOKED =
            SynchedEntityData.defineId(GrapplingHookEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_PULLING =
            SynchedEntityData.defineId(GrapplingHookEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Byte> DATA_TIER =
            SynchedEntityData.defineId(GrapplingHookEntity.class, EntityDataSerializers.BYTE);
    /** Pritvirtinto gyvio ID + 1 (0 — gyvio nėra). */
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY =
            SynchedEntityData.defineId(GrapplingHookEntity.class, EntityDataSerializers.INT);

    /**
     * Below this distance, pulling ends in retract. It is measured from the owner's eyes to the
     * hook, or between the feet positions of owner and hooked entity.
     */
    private static final double RELEASE_DISTANCE = 1.75;
    /**
     * The flight limit is 1200 ticks, and lifeTicks only advances while the hook is unhooked.
     */
    private static final int MAX_LIFETIME_TICKS = 20 * 60;
    /** Greičio daugiklis atleidus kabliuką. */
    private static final double RELEASE_KEEP_SPEED = 1.1;
    /**
     * This is added to the owner's vertical velocity on release.
     */
    private static final double RELEASE_LIFT = 0.25;
    /** Trumpiausias grandinės ilgis. */
    private static final double MIN_ROPE_LENGTH = 2.5;
    /** Grandinės ištempimo korekcijos koeficientas. */
    private static final double ROPE_STIFFNESS = 0.5;
    /**
     * This caps the per-tick nudge toward the hook. With stiffness 0.5 the cap is reached at a
     * stretch of 1 block, which is also the slack tick allows before snapping a block rope.
     */
    private static final double MAX_ROPE_CORRECTION = 0.5;
    /** Kiek per tick'ą pailgėja grandinė laikant Shift. */
    private static final double RAPPEL_SPEED = 0.12;
    /** Žala, kurią kabliukas padaro pataikęs į gyvį. */
    private static final float HOOK_DAMAGE = 2.0f;

    /**
     * Set by attach on the server and not synched, so only server-side logic reads it; Shift
     * lengthens it in handleRope and pullOwner shortens it.
     */
    private double ropeLength;
    private int lifeTicks;

    public GrapplingHookEntity(EntityType<? extends GrapplingHookEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Stores the tier, places the hook just below the player's eyes and launches it along the look
     * direction with the tier's launch power and no spread.
     */
    public GrapplingHookEntity(Player player, Level level, HookTier tier) {
        this(ModEntities.GRAPPLING_HOOK, level);
        this.entityData.set(DATA_TIER, tier.id());
        this.setOwner(player);
        this.snapTo(player.getX(), player.getEyeY() - 0.1, player.getZ(), player.getYRot(), player.getXRot());
        this.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, tier.launchPower(), 0.0f);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_HOOKED, false);
        builder.define(DATA_PULLING, false);
        builder.define(DATA_TIER, HookTier.IRON.id());
        builder.define(DATA_HOOKED_ENTITY, 0);
    }

    public HookTier tier() {
        return HookTier.byId(this.entityData.get(DATA_TIER));
    }

    public boolean isHooked() {
        return this.entityData.get(DATA_HOOKED);
    }

    private void setHooked(boolean hooked) {
        this.entityData.set(DATA_HOOKED, hooked);
    }

    public boolean isPulling() {
        return this.entityData.get(DATA_PULLING);
    }

    /**
     * Stored as id + 1 so that 0 can mean none. The method also returns null when the id no longer
     * resolves in this level.
     */
    public Entity getHookedEntity() {
        int id = this.entityData.get(DATA_HOOKED_ENTITY);
        return id == 0 ? null : this.level().getEntity(id - 1);
    }

    private void setHookedEntity(Entity entity) {
        this.entityData.set(DATA_HOOKED_ENTITY, entity == null ? 0 : entity.getId() + 1);
    }

    public Player getPlayerOwner() {
        return this.getOwner() instanceof Player player ? player : null;
    }

    /** Perjungia į traukimo režimą (tik serveryje). */
    public void startPulling() {
        // Only the server sets the flag, and the synched value then reaches clients. A second call
        // while already pulling does nothing, so the sound plays once.
        if (this.level().isClientSide()) return;
        if (this.isPulling()) return;

        this.entityData.set(DATA_PULLING, true);
        level().playSound(null, getX(), getY(), getZ(), SoundEvents.FISHING_BOBBER_RETRIEVE,
                SoundSource.PLAYERS, 0.9f, 0.8f);
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // Keeps the hook from hitting its own shooter.
        return entity != getOwner() && super.canHitEntity(entity);
    }

    @Override
    protected double getDefaultGravity() {
        // applyGravity in flyForward subtracts this per-tick downward acceleration.
        return 0.045;
    }

    /** Kabliukas rodomas bet kokiu atstumu. */
    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        Player owner = getPlayerOwner();
        Entity target = getHookedEntity();

        // These checks run in order and each one ends the tick. A missing or dead owner, or one
        // with no grappling hook in either hand, discards the hook; a hooked entity that died or
        // left the level snaps the rope; an overlong flight discards; too great a distance snaps.
        if (!level().isClientSide()) {
            if (owner == null || !owner.isAlive() || owner.isRemoved() || !isHoldingGrapplingHook(owner)) {
                discard();
                return;
            }
            if (isHooked() && entityData.get(DATA_HOOKED_ENTITY) != 0 && (target == null || !target.isAlive())) {
                snapRope(); // pritvirtinto gyvio žuvimas nutraukia kabliuką
                return;
            }
            if (!isHooked()) {
                lifeTicks++;
                if (lifeTicks > MAX_LIFETIME_TICKS) {
                    discard(); // per ilgai skrendantis kabliukas pašalinamas
                    return;
                }
            }
            // Checked every tick, also in flight, so a shot that flies past the tier's max rope
            // length snaps; a rope on a block may stretch as far as handleRope fully corrects.
            double slack = isHooked() && target == null ? MAX_ROPE_CORRECTION / ROPE_STIFFNESS : 0.0;
            // For example, an iron hook on a block snaps beyond 40 + 0.5 / 0.5 = 41 blocks from
            // the eyes, while in flight or on an entity the limit is exactly 40.
            if (position().distanceTo(owner.getEyePosition()) > tier().maxRopeLength() + slack) {
                snapRope(); // viršytas didžiausias grandinės ilgis
                return;
            }
        }

        // This part runs on both sides, so clients also pin a hooked hook and keep it at the
        // target's mid-height.
        if (isHooked()) {
            if (target != null) { // kabliukas seka pritvirtintą gyvį
                setPos(target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ());
            }
            // Cleared every tick so a hooked hook keeps no velocity of its own.
            setDeltaMovement(Vec3.ZERO);
            // Forces are applied only on the server. The one chosen depends on whether an entity
            // is hooked and whether pulling mode is on; a block hook that is not pulling falls
            // through to the rope.
            if (!level().isClientSide() && owner != null) {
                if (target != null) {
                    if (isPulling()) pullHookedEntity(target, owner);
                } else if (isPulling()) {
                    pullOwner(owner);
                } else {
                    handleRope(owner);
                }
            }
        } else {
            flyForward();
        }
    }

    /** Skrydis: gravitacija, susidūrimai ir oro pasipriešinimas. */
    private void flyForward() {
        applyGravity();
        // Traces the current velocity against blocks and against the entities that canHitEntity
        // accepts.
        HitResult result = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (result.getType() != HitResult.Type.MISS) {
            // On a hit the hook jumps to the contact point and the hit handlers zero its velocity;
            // drag of 0.99 per tick applies only on a miss.
            setPos(result.getLocation());
        } else {
            setPos(position().add(getDeltaMovement()));
            setDeltaMovement(getDeltaMovement().scale(0.99));
        }
        updateRotation();
        if (result.getType() != HitResult.Type.MISS && isAlive()) {
            hitTargetOrDeflectSelf(result);
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // The hook is placed on the hit point before attach, because attach measures the rope from
        // the hook's position.
        setDeltaMovement(Vec3.ZERO);
        setPos(result.getLocation());
        // Attachment, particles and sound happen only on the server, and clients learn of the
        // attachment through the synched flag.
        if (level() instanceof ServerLevel serverLevel) {
            attach(serverLevel);
            serverLevel.sendParticles(ParticleTypes.CRIT, getX(), getY(), getZ(), 8,
                    0.12, 0.12, 0.12, 0.06);
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, getX(), getY(), getZ(), 5,
                    0.1, 0.1, 0.1, 0.12);
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.CHAIN_PLACE,
                    SoundSource.PLAYERS, 0.8f, 1.4f);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        setDeltaMovement(Vec3.ZERO);
        Entity hit = result.getEntity();
        if (level() instanceof ServerLevel serverLevel) {
            // The entity is stored before attach; from then on tick keeps the hook on it and snaps
            // the rope if it dies.
            setHookedEntity(hit);
            attach(serverLevel);
            // The damage names the hook as the direct source and its owner as the cause.
            hit.hurtServer(serverLevel, damageSources().thrown(this, getOwner()), HOOK_DAMAGE);
            serverLevel.sendParticles(ParticleTypes.CRIT, hit.getX(), hit.getY() + hit.getBbHeight() * 0.5,
                    hit.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.CHAIN_HIT,
                    SoundSource.PLAYERS, 0.9f, 1.2f);
        }
    }

    /** Pažymi kabliuką prikabintu ir užfiksuoja grandinės ilgį. */
    private void attach(ServerLevel serverLevel) {
        setHooked(true);
        Player owner = getPlayerOwner();
        // With no player owner the rope takes the minimum length. For example, a wall hit 1.8
        // blocks from the eyes gives a rope of 2.5, and one 12 blocks away gives 12.
        double dist = owner == null ? MIN_ROPE_LENGTH : position().distanceTo(owner.getEyePosition());
        ropeLength = Math.max(MIN_ROPE_LENGTH, dist);
    }

    /** Laiko žaidėją ant grandinės; laikant Shift grandinė ilgėja. */
    private void handleRope(Player owner) {
        if (owner.isShiftKeyDown()) {
            // Each Shift tick adds 0.12 blocks up to the tier's maximum, so 20 ticks of Shift
            // lengthen the rope by 2.4.
            ropeLength = Math.min(tier().maxRopeLength(), ropeLength + RAPPEL_SPEED);
        }
        Vec3 eye = owner.getEyePosition();
        Vec3 toHook = position().subtract(eye);
        double distance = toHook.length();
        // A slack rope leaves the player alone. Distances under 0.5 are also skipped, which keeps
        // normalize away from a near-zero vector.
        if (distance <= ropeLength || distance < 0.5) {
            return;
        }

        Vec3 towardHook = toHook.normalize();
        Vec3 velocity = owner.getDeltaMovement();
        double outward = velocity.dot(towardHook);
        // towardHook points from the player to the hook, so a negative dot product is motion away
        // from it.
        if (outward < 0) { // pašalinama greičio dalis tolyn nuo kabliuko
            // Removing the outward part keeps only sideways and inward motion, and that is what
            // lets the player swing around the hook.
            velocity = velocity.subtract(towardHook.scale(outward));
        }
        double stretch = distance - ropeLength;
        // For example, a rope of 10 with the player 10.4 away adds 0.2 toward the hook. At a
        // stretch of 1 or more the nudge stays at 0.5.
        velocity = velocity.add(towardHook.scale(Math.min(stretch * ROPE_STIFFNESS, MAX_ROPE_CORRECTION)));
        owner.setDeltaMovement(velocity);
        // hurtMarked has the changed velocity sent to the player's client, which is what moves the
        // player.
        owner.hurtMarked = true;
        // Clearing fall distance while the rope is taut means swinging builds no fall damage.
        owner.resetFallDistance();
    }

    /** Traukia žaidėją prie kabliuko; arti kabliuko jį atleidžia. */
    private void pullOwner(Player owner) {
        Vec3 toHook = position().subtract(owner.getEyePosition());
        double distance = toHook.length();
        if (distance < RELEASE_DISTANCE) {
            retract();
        } else {
            // The stored rope is kept no longer than the current distance and no shorter than the
            // minimum.
            ropeLength = Math.max(MIN_ROPE_LENGTH, Math.min(ropeLength, distance));
            Vec3 vel = toHook.normalize().scale(tier().pullSpeed());
            // Each tick keeps 60% of the old velocity and adds half the pull vector. For iron from
            // rest, the first tick gives 0.5 toward the hook, and repeated ticks approach 1.25
            // blocks per tick.
            owner.setDeltaMovement(owner.getDeltaMovement().scale(0.6).add(vel.scale(0.5)));
            owner.hurtMarked = true;
            owner.resetFallDistance();
        }
    }

    /** Traukia pritvirtintą gyvį prie žaidėjo; arti žaidėjo kabliukas atitraukiamas. */
    private void pullHookedEntity(Entity target, Player owner) {
        // Measured between feet positions, unlike pullOwner, which measures from the eyes.
        Vec3 toOwner = owner.position().subtract(target.position());
        double distance = toOwner.length();
        if (distance < RELEASE_DISTANCE) {
            retract();
        } else {
            // Entities are pulled at 80% of the tier speed and keep half their old velocity. For
            // diamond, the speed approaches 1.3 × 0.8 × 0.5 / (1 − 0.5) = 1.04 blocks per tick.
            Vec3 vel = toOwner.normalize().scale(tier().pullSpeed() * 0.8);
            target.setDeltaMovement(target.getDeltaMovement().scale(0.5).add(vel.scale(0.5)));
            target.hurtMarked = true;
            target.resetFallDistance();
        }
    }

    /** Išlaiko žaidėjo greitį, truputį kilsteli jį ir apsaugo nuo kritimo žalos. */
    private void releaseWithMomentum(Player owner) {
        // For example, a speed of 0.8 along a direction becomes 0.88, and 0.25 is added to the
        // vertical component.
        owner.setDeltaMovement(owner.getDeltaMovement().scale(RELEASE_KEEP_SPEED).add(0.0d, RELEASE_LIFT, 0.0d));
        owner.hurtMarked = true;
        // Protection starts at release, so the launched arc ends without fall damage if the player
        // lands within the protection window.
        FallProtection.protect(owner);
    }

    /** Atitraukia kabliuką; prikabintas prie bloko atleidžia žaidėją su pagreičiu. */
    public void retract() {
        if (!level().isClientSide()) {
            Player owner = getPlayerOwner();
            // Only a block-hooked hook flings its owner; a hook in flight or on an entity just
            // disappears.
            if (owner != null && isHooked() && getHookedEntity() == null) {
                releaseWithMomentum(owner);
            }
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.FISHING_BOBBER_RETRIEVE,
                    SoundSource.PLAYERS, 0.7f, 1.2f);
        }
        discard();
    }

    /** Nutraukia grandinę. */
    private void snapRope() {
        if (!level().isClientSide()) {
            Player owner = getPlayerOwner();
            // Žaidėjas gali toliau kristi, todėl jis apsaugomas nuo kritimo žalos.
            if (owner != null && isHooked() && getHookedEntity() == null) {
                FallProtection.protect(owner);
            }
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.CHAIN_BREAK,
                    SoundSource.PLAYERS, 0.8f, 0.9f);
        }
        discard();
    }

    public static boolean isHoldingGrapplingHook(Player player) {
        // Either hand counts, and the held item's tier is not compared with the hook's.
        return GrapplingHookItem.isGrapplingHook(player.getMainHandItem())
                || GrapplingHookItem.isGrapplingHook(player.getOffhandItem());
    }
}
