/*
 * Registers the hook renderer and a release key that defaults to G, and hooks into the end of each
 * client tick. At every tick end, each buffered press of that key sends a ReleaseHookPayload to
 * the server while a player exists.
 */
package com.torvatra.grapplinghook.client;

import com.torvatra.grapplinghook.ModEntities;
import com.torvatra.grapplinghook.ModNetworking;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.KeyMapping;

public class GrapplingHookModClient implements ClientModInitializer {
    /**
     * Set once in onInitializeClient and read by the tick callback.
     */
    private static KeyMapping releaseKey;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.GRAPPLING_HOOK, GrapplingHookEntityRenderer::new);
        releaseKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.hookline.release",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_G,
            KeyMapping.Category.GAMEPLAY
        ));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every press buffered since the last tick, and presses made while
            // there is no player are consumed without sending anything.
            while (releaseKey.consumeClick()) {
                if (client.player != null) {
                    ClientPlayNetworking.send(new ModNetworking.ReleaseHookPayload());
                }
            }
        });
    }
}
