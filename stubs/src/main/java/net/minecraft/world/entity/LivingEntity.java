// Stand-in for Minecraft's living entity: health, two hands, gravity, landing and fall damage.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health = 20.0F;
    public float yBodyRot;
    public float yBodyRotO;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
        yBodyRot = getYRot();
        double fallBefore = fallDistance;
        Vec3 move = getDeltaMovement();
        double x = getX(), y = getY(), z = getZ();
        double dx = move.x, dy = move.y, dz = move.z;
        // Small steps, so a fast entity stops at the first block in its way.
        int steps = Math.max(1, (int) Math.ceil(move.length() / 0.25));
        boolean landed = false;
        for (int i = 0; i < steps; i++) {
            if (collides(x + dx / steps, y, z)) dx = 0.0;
            else x += dx / steps;
            if (collides(x, y, z + dz / steps)) dz = 0.0;
            else z += dz / steps;
            if (collides(x, y + dy / steps, z)) {
                landed |= dy < 0.0;
                y = dy < 0.0 ? Math.floor(y + dy / steps) + 1.0 : Math.floor(y + dy / steps + getBbHeight()) - getBbHeight();
                dy = 0.0;
            } else {
                y += dy / steps;
            }
        }
        if (!landed && y < getY()) fallDistance += getY() - y;
        setPos(x, y, z);
        onGround = landed;
        if (landed) {
            // Damage is the plain excess over three blocks here, whereas Minecraft rounds the
            // excess up and scales it by attributes.
            if (fallBefore > 3.0) setHealth(health - (float) (fallBefore - 3.0));
            resetFallDistance();
        }
        setDeltaMovement(new Vec3(dx, dy, dz));
        applyGravity();
        // Ground drag is fixed at 0.546 (0.6 × 0.91) here, whereas Minecraft uses the friction of
        // the block underneath, so ice slides further.
        double drag = landed ? 0.546 : 0.91;
        Vec3 velocity = getDeltaMovement();
        setDeltaMovement(new Vec3(velocity.x * drag, velocity.y * 0.98, velocity.z * drag));
    }

    /**
     * Blocks collide as whole cubes here, whereas Minecraft collides against each block's shape.
     */
    private boolean collides(double x, double y, double z) {
        double half = getBbWidth() / 2.0;
        for (int bx = (int) Math.floor(x - half); bx <= Math.floor(x + half - 1.0E-7); bx++)
            for (int by = (int) Math.floor(y); by <= Math.floor(y + getBbHeight() - 1.0E-7); by++)
                for (int bz = (int) Math.floor(z - half); bz <= Math.floor(z + half - 1.0E-7); bz++)
                    if (level().isSolid(bx, by, bz)) return true;
        return false;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.08;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Only the lower bound is enforced here, whereas Minecraft also clamps to max health.
        this.health = Math.max(0.0F, health);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // The full amount is taken here, whereas Minecraft first applies invulnerability time and
        // armor.
        setHealth(health - amount);
        return true;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    public float getAttackAnim(float partialTicks) {
        return 0.0F;
    }

    public float getScale() {
        return 1.0F;
    }
}
