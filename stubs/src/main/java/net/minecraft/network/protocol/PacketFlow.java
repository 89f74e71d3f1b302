package net.minecraft.network.protocol;

/** Stand-in for the game's packet direction. */
public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND
}
