package net.minecraft.core.component;

/** Stand-in for the game's item data component type: a key for one kind of value. */
public final class DataComponentType<T> {
}
