package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/** Stand-in for the game's block tags. */
public final class BlockTags {
    public static final TagKey<Block> BEEHIVES = new TagKey<>(Identifier.withDefaultNamespace("beehives"));

    private BlockTags() {
    }
}
