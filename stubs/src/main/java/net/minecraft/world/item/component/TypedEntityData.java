package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for the game's saved entity or block entity data. */
public record TypedEntityData<T>(CompoundTag tag) {
    public CompoundTag copyTagWithoutId() {
        CompoundTag copy = tag.copy();
        copy.remove("id");
        return copy;
    }
}
