// Stand-in for Fabric API's client play networking: hands a payload straight to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload) {
        if (!PayloadTypeRegistry.serverboundPlay().codecs.containsKey(payload.type())) {
            throw new IllegalArgumentException("Payload type not registered: " + payload.type().id());
        }
        // The server's receiver runs at once, on this thread. Fabric instead sends a packet that
        // the server handles later.
        var handler = (ServerPlayNetworking.PlayPayloadHandler<T>) ServerPlayNetworking.RECEIVERS.get(payload.type());
        if (handler != null) {
            handler.receive(payload, new ServerPlayNetworking.Context((ServerPlayer) Minecraft.getInstance().player));
        }
    }
}
