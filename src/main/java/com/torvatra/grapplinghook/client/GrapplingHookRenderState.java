/*
 * Per-frame snapshot of a hook, filled by the renderer's extractRenderState and read by submit.
 */
package com.torvatra.grapplinghook.client;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.phys.Vec3;

public class GrapplingHookRenderState extends EntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
    /**
     * Points from the lifted hook position to the owner's hand, and is zero when there is no
     * owner.
     */
    public Vec3 ropeOriginOffset = Vec3.ZERO;
    public float hookYRot;
    public float hookXRot;
}
