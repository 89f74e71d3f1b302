package net.minecraftforge.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Forge's packet targets: the server, or one player. */
public final class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor(PacketFlow.SERVERBOUND);
    public static final PacketDistributor PLAYER = new PacketDistributor(PacketFlow.CLIENTBOUND);

    private final PacketFlow flow;

    private PacketDistributor(PacketFlow flow) {
        this.flow = flow;
    }

    public PacketTarget noArg() {
        return new PacketTarget(flow, null);
    }

    public PacketTarget with(ServerPlayer player) {
        return new PacketTarget(flow, player);
    }

    public record PacketTarget(PacketFlow flow, ServerPlayer player) {
    }
}
