package net.minecraft.network;

/** Stand-in for the game's packet buffer of the play phase. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
