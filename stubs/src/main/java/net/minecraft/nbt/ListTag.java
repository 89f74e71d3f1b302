package net.minecraft.nbt;

import java.util.ArrayList;

/** Stand-in for the game's list tag. */
public final class ListTag extends ArrayList<Tag> implements Tag {
}
