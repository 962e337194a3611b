// Stand-in for Minecraft's options: camera type and field of view.
package net.minecraft.client;

import java.util.function.Supplier;

public class Options {
    public CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    /**
     * Fixed at 70 here.
     */
    public Supplier<Integer> fov() {
        return () -> 70;
    }

    public enum CameraType {
        FIRST_PERSON,
        THIRD_PERSON_BACK;

        public boolean isFirstPerson() {
            return this == FIRST_PERSON;
        }
    }
}
