package net.minecraft.network;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

/** Stand-in for the game's packet buffer: real bytes, with VarInts in seven-bit groups. */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[32];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public short readUnsignedByte() {
        if (readerIndex == writerIndex) {
            throw new IndexOutOfBoundsException("No byte left to read");
        }
        return (short) (bytes[readerIndex++] & 0xFF);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int next = readUnsignedByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt longer than five bytes");
    }

    /**
     * Writes three VarInts, unlike the game, which packs the position into one long.
     */
    public FriendlyByteBuf writeBlockPos(BlockPos position) {
        return writeVarInt(position.x()).writeVarInt(position.y()).writeVarInt(position.z());
    }

    public BlockPos readBlockPos() {
        return new BlockPos(readVarInt(), readVarInt(), readVarInt());
    }
}
