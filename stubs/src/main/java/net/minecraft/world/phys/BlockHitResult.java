// Stand-in for Minecraft's block hit.
package net.minecraft.world.phys;

/**
 * Minecraft's block hit also carries the face and block position.
 */
public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location) {
        super(Type.BLOCK, location);
    }
}
