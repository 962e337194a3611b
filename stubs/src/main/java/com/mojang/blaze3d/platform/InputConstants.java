// Stand-in for Minecraft's input constants; key codes are GLFW's.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_G = 71;

    public enum Type {
        /**
         * Only KEYSYM here; Minecraft's also has SCANCODE and MOUSE.
         */
        KEYSYM
    }
}
