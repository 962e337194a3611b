/*
 * Defines an empty client-to-server packet that asks to retract the sender's hook.
 * registerPayloads declares its type and codec for the serverbound play phase.
 * registerServerReceiver handles it by finding the sender's hook in their level and calling
 * retract, and does nothing if there is none.
 */
package com.torvatra.grapplinghook;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Tinklo paketai: klientas prašo serverio atitraukti žaidėjo kabliuką.
 */
public final class ModNetworking {
    /** Prašymas atitraukti kabliuką. */
    public record ReleaseHookPayload() implements CustomPacketPayload {
        public static final Type<ReleaseHookPayload> TYPE =
                new Type<>(GrapplingHookMod.id("release_hook"));
        /**
         * The payload carries no data, so the unit codec writes nothing and always decodes to the
         * same fixed instance.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ReleaseHookPayload> CODEC =
                StreamCodec.unit(new ReleaseHookPayload());

        @Override
        public Type<ReleaseHookPayload> type() {
            return TYPE;
        }
    }

    public static void registerPayloads() {
        PayloadTypeRegistry.serverboundPlay().register(ReleaseHookPayload.TYPE, ReleaseHookPayload.CODEC);
    }

    public static void registerServerReceiver() {
        ServerPlayNetworking.registerGlobalReceiver(ReleaseHookPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            // retract is called whatever the hook's state, so flying, hanging and pulling hooks
            // all end the same way.
            GrapplingHookEntity hook = GrapplingHookItem.findHook(player.level(), player);
            if (hook != null) {
                hook.retract();
            }
        });
    }

    private ModNetworking() {
    }
}
