/*
 * Draws a grappling hook entity as the item of its tier, scaled and turned to the hook's
 * interpolated rotation, plus a sagging textured rope running to the owner's hand. Each frame
 * extractRenderState fills a GrapplingHookRenderState from the entity and its owner, and submit
 * then reads only that state. The rope is sampled from the curve in ropePoint, split into a
 * length-dependent number of segments, and each segment is drawn by submitChainSegment as two
 * crossed quads. Hooks without a player owner are not drawn.
 */
package com.torvatra.grapplinghook.client;

import com.torvatra.grapplinghook.GrapplingHookEntity;
import com.torvatra.grapplinghook.GrapplingHookItem;
import com.torvatra.grapplinghook.GrapplingHookMod;
import com.torvatra.grapplinghook.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class GrapplingHookEntityRenderer extends EntityRenderer<GrapplingHookEntity, GrapplingHookRenderState> {
    private static final Identifier ROPE_TEXTURE = GrapplingHookMod.id("textures/entity/rope.png");
    private static final RenderType ROPE_RENDER_TYPE = RenderTypes.entityCutout(ROPE_TEXTURE);
    private static final float HOOK_SCALE = 1.4F;
    private static final float CHAIN_WIDTH = 0.14F;
    /**
     * Used with the two limits below to turn rope length into a segment count.
     */
    private static final double SEGMENTS_PER_BLOCK = 3.0D;
    private static final int MIN_SEGMENTS = 6;
    private static final int MAX_SEGMENTS = 96;
    /**
     * Divided by the field-of-view setting, so at fov 70 the near-plane point is scaled by about
     * 13.7.
     */
    private static final double NEAR_PLANE_HAND_SCALE = 960.0D;
    /**
     * A quarter-block rise applied to the rope start, and subtracted again in extractRenderState
     * so the rope end still lands on the hand.
     */
    private static final double ROPE_LIFT = 0.25D;
    private final ItemModelResolver itemModelResolver;

    public GrapplingHookEntityRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
    }

    @Override
    public boolean shouldRender(final GrapplingHookEntity entity, final Frustum culler, final double camX, final double camY, final double camZ) {
        // Without a player owner there is no hand to anchor the rope, so such hooks are skipped
        // entirely.
        return super.shouldRender(entity, culler, camX, camY, camZ) && entity.getPlayerOwner() != null;
    }

    @Override
    public GrapplingHookRenderState createRenderState() {
        return new GrapplingHookRenderState();
    }

    @Override
    public void extractRenderState(final GrapplingHookEntity entity, final GrapplingHookRenderState state, final float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // A fresh stack of the tier's item gives the hook the same model as that item, shown in
        // the ground display context.
        final var stack = new ItemStack(ModItems.of(entity.tier()));
        this.itemModelResolver.updateForNonLiving(state.item, stack, ItemDisplayContext.GROUND, entity);
        // Blending the previous-tick and current-tick angles by partialTicks keeps the rotation
        // smooth between ticks.
        state.hookYRot = Mth.lerp(partialTicks, entity.yRotO, entity.getYRot());
        state.hookXRot = Mth.lerp(partialTicks, entity.xRotO, entity.getXRot());
        final var owner = entity.getPlayerOwner();
        if (owner == null) {
            state.ropeOriginOffset = Vec3.ZERO;
        } else {
            final float swing = owner.getAttackAnim(partialTicks);
            // The curve is 0 at both ends of the swing and peaks at 1 when swing is 0.25, since
            // sqrt(0.25) = 0.5 and sin(0.5π) = 1.
            final float swingCurve = Mth.sin(Mth.sqrt(swing) * Mth.PI);
            final var handPos = this.getPlayerHandPos(owner, swingCurve, partialTicks);
            // Measured from the same lift ropePoint starts the rope at, so the rope meets the hand
            // rather than ending above it.
            final var hookPos = entity.getPosition(partialTicks).add(0.0, ROPE_LIFT, 0.0);
            // The offset is relative to the entity's render origin, which is where submit's pose
            // stack starts.
            state.ropeOriginOffset = handPos.subtract(hookPos);
        }
    }

    @Override
    public void submit(final GrapplingHookRenderState state, final PoseStack poseStack, final SubmitNodeCollector submitNodeCollector,
                       final CameraRenderState camera) {
        poseStack.pushPose();
        // The outer push keeps an unscaled frame for the rope, and the inner one confines scale
        // and rotation to the item model.
        poseStack.pushPose();
        poseStack.scale(HOOK_SCALE, HOOK_SCALE, HOOK_SCALE);
        poseStack.mulPose(Axis.YP.rotationDegrees(-state.hookYRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(state.hookXRot - 90.0F));
        state.item.submit(poseStack, submitNodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
        final var offset = state.ropeOriginOffset;
        // Three segments per block, clamped to 6..96: a 10-block rope gets 30 segments, a 1-block
        // rope 6, and a 40-block rope 96 instead of 120.
        final int segments = Mth.clamp((int) (offset.length() * SEGMENTS_PER_BLOCK), MIN_SEGMENTS, MAX_SEGMENTS);
        final int light = state.lightCoords;
        // The geometry is produced in a callback that captures offset, segments and light as
        // locals.
        submitNodeCollector.submitCustomGeometry(poseStack, ROPE_RENDER_TYPE, (pose, buffer) -> {
            Vec3 previous = ropePoint(offset, 0.0F);
            // t runs from 1/segments up to exactly 1, and each pass joins the previous point to
            // the next.
            for (int i = 1; i <= segments; i++) {
                final float t = (float) i / segments;
                final var next = ropePoint(offset, t);
                submitChainSegment(buffer, pose, previous, next, light);
                previous = next;
            }
        });
        poseStack.popPose();
        super.submit(state, poseStack, submitNodeCollector, camera);
    }

    @Override
    protected boolean affectedByCulling(final GrapplingHookEntity entity) {
        // The rope reaches from the hook to the owner's hand, far beyond the hook's own bounding box.
        return false;
    }

    /**
     * With offset.y = 4, the midpoint sits at 4 × 0.75 × 0.5 = 1.5 above the lift, not at 2 as a
     * straight line would.
     */
    private static Vec3 ropePoint(final Vec3 offset, final float t) {
        // Horizontal components grow linearly, vertical follows (t² + t)/2, so the rope sags and
        // still ends exactly at the offset when t = 1; the whole curve is lifted by ROPE_LIFT.
        return new Vec3(offset.x * t, offset.y * (t * t + t) * 0.5D + ROPE_LIFT, offset.z * t);
    }

    private static void submitChainSegment(final VertexConsumer buffer, final PoseStack.Pose pose, final Vec3 from,
                                           final Vec3 to, final int light) {
        final var along = to.subtract(from);
        final double length = along.length();
        // This skips zero-length segments before the division below; with a zero offset every
        // point is equal, so no rope is drawn.
        if (length < 1.0E-5) {
            return;
        }
        final var direction = along.scale(1.0 / length);
        // Crossing with the up axis gives almost nothing when the segment is near vertical, so the
        // X axis is used there instead.
        final Vec3 helper = Math.abs(direction.y) < 0.99
            ? new Vec3(0.0, 1.0, 0.0)
            : new Vec3(1.0, 0.0, 0.0);
        final Vec3 sideA = direction.cross(helper).normalize().scale(CHAIN_WIDTH * 0.5);
        // sideB is perpendicular to both the segment and sideA, and each is half the chain width
        // long.
        final Vec3 sideB = direction.cross(sideA).normalize().scale(CHAIN_WIDTH * 0.5);
        // The two quads cross along the segment, each using the other's side vector as its normal,
        // so the rope shows from every side.
        submitChainQuad(buffer, pose, from, to, sideA, sideB, light);
        submitChainQuad(buffer, pose, from, to, sideB, sideA, light);
    }

    private static void submitChainQuad(final VertexConsumer buffer, final PoseStack.Pose pose, final Vec3 from,
                                        final Vec3 to, final Vec3 half, final Vec3 normal, final int light) {
        // v goes from 1 at the start to 0 at the end and u spans the width, so the texture is
        // stretched once over each segment.
        chainVertex(buffer, pose, from.subtract(half), 0.0F, 1.0F, normal, light);
        chainVertex(buffer, pose, to.subtract(half), 0.0F, 0.0F, normal, light);
        chainVertex(buffer, pose, to.add(half), 1.0F, 0.0F, normal, light);
        chainVertex(buffer, pose, from.add(half), 1.0F, 1.0F, normal, light);
    }

    private static void chainVertex(final VertexConsumer buffer, final PoseStack.Pose pose, final Vec3 position,
                                    final float u, final float v, final Vec3 normal, final int light) {
        // Opaque white leaves the texture colour unchanged, and the pose transforms both the
        // position and the normal.
        buffer.addVertex(pose, (float) position.x, (float) position.y, (float) position.z)
            .setColor(0xFFFFFFFF)
            .setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(light)
            .setNormal(pose, (float) normal.x, (float) normal.y, (float) normal.z);
    }

    private static HumanoidArm getHoldingArm(final Player owner) {
        // The main arm is used when the main hand holds a grappling hook; otherwise the rope goes
        // to the other arm.
        return GrapplingHookItem.isGrapplingHook(owner.getMainHandItem()) ? owner.getMainArm() : owner.getMainArm().getOpposite();
    }

    private Vec3 getPlayerHandPos(final Player owner, final float swing, final float partialTicks) {
        final int side = getHoldingArm(owner) == HumanoidArm.RIGHT ? 1 : -1;
        // For the local player in first person, the hand is placed on the camera's near plane
        // rather than on the body.
        if (this.entityRenderDispatcher.options.getCameraType().isFirstPerson() && owner == Minecraft.getInstance().player) {
            final float fov = this.entityRenderDispatcher.options.fov().get();
            final double handScale = NEAR_PLANE_HAND_SCALE / fov;
            // The point lies 0.525 sideways and 0.1 down on the near plane, is scaled out, and is
            // turned by yaw and pitch that follow the swing curve.
            final var viewVec = this.entityRenderDispatcher.camera
                .getNearPlane(fov)
                .getPointOnPlane(side * 0.525F, -0.1F)
                .scale(handScale)
                .yRot(swing * 0.5F)
                .xRot(-swing * 0.7F);
            return owner.getEyePosition(partialTicks).add(viewVec);
        }
        // In other views, the interpolated body yaw in radians rotates a body-relative hand
        // offset.
        final float bodyRot = Mth.lerp(partialTicks, owner.yBodyRotO, owner.yBodyRot) * Mth.DEG_TO_RAD;
        final double sin = Mth.sin(bodyRot);
        final double cos = Mth.cos(bodyRot);
        final float scale = owner.getScale();
        final double sideOffset = side * 0.35 * scale;
        final double forwardOffset = 0.8 * scale;
        final float heightOffset = owner.isCrouching() ? -0.1875F : 0.0F;
        // At body yaw 0 with the right arm and scale 1, the offset from the eye is (-0.35, -0.45,
        // 0.8), and crouching lowers it by 0.1875.
        return owner.getEyePosition(partialTicks).add(
            -cos * sideOffset - sin * forwardOffset,
            heightOffset - 0.45 * scale,
            -sin * sideOffset + cos * forwardOffset
        );
    }
}
