// Stand-in for Minecraft's entity render dispatcher: the options and camera renderers read.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;
import net.minecraft.client.Options;

public class EntityRenderDispatcher {
    public final Options options;
    public final Camera camera;

    public EntityRenderDispatcher(Options options, Camera camera) {
        this.options = options;
        this.camera = camera;
    }
}
