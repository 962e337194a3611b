// Stand-in for Minecraft's submit collector: custom geometry runs at once; submitted items are recorded.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.Item;

public class SubmitNodeCollector {
    public final List<Item> items = new ArrayList<>();
    public final VertexConsumer buffer = new VertexConsumer();

    /**
     * Minecraft batches geometry by render type, but here the render type is ignored.
     */
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        renderer.render(poseStack.last(), buffer);
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }
}
