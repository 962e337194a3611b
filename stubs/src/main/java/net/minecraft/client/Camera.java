// Stand-in for Minecraft's camera: turned as its player looks, with the near plane in front of it.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private static final double NEAR = 0.05;
    /**
     * The aspect ratio is fixed at 16:9 here, whereas Minecraft takes it from the window size.
     */
    private static final double ASPECT = 16.0 / 9.0;
    private final Vec3 forward;
    private final Vec3 right;
    private final Vec3 up;

    public Camera(float yRot, float xRot) {
        float yaw = yRot * Mth.DEG_TO_RAD;
        float pitch = xRot * Mth.DEG_TO_RAD;
        forward = new Vec3(-Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
        right = new Vec3(-Mth.cos(yaw), 0.0, -Mth.sin(yaw));
        up = right.cross(forward);
    }

    public NearPlane getNearPlane(float fov) {
        double halfHeight = Math.tan(Math.toRadians(fov) / 2.0) * NEAR;
        return new NearPlane(forward.scale(NEAR), right.scale(halfHeight * ASPECT), up.scale(halfHeight));
    }

    public record NearPlane(Vec3 centre, Vec3 halfRight, Vec3 halfUp) {
        public Vec3 getPointOnPlane(float x, float y) {
            return centre.add(halfRight.scale(x)).add(halfUp.scale(y));
        }
    }
}
