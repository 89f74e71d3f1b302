package net.minecraft.network.codec;

/** Stand-in for the game's packet codec. */
public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);
}
