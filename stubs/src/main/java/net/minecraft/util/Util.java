package net.minecraft.util;

/** Stand-in for the game's utilities: the monotonic clock in milliseconds. */
public final class Util {
    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
