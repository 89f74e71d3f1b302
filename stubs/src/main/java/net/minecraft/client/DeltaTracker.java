package net.minecraft.client;

/** Stand-in for the game's frame timer; the stand-in GUI keeps no frame time. */
public interface DeltaTracker {
}
