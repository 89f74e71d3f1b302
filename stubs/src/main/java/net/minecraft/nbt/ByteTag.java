package net.minecraft.nbt;

/** Stand-in for the game's byte tag, which also holds booleans. */
public record ByteTag(byte value) implements Tag {
}
