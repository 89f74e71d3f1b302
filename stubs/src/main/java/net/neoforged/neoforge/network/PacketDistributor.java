package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in for NeoForge's server sender: the player's client handles the payload at its next frame. */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientPacketListener client = minecraft.getConnection();
        // The one client is the only remote end; a payload for another player goes nowhere.
        if (client != null && client.getConnection().player() == player) {
            minecraft.execute(() -> PayloadRegistrar.deliver(payload, PacketFlow.CLIENTBOUND, () -> minecraft.player));
        }
    }
}
