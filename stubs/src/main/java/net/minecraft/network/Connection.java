package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's connection: in process, it knows the server player at its other end. */
public record Connection(ServerPlayer player) {
}
