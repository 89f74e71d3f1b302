package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

/** Stand-in for the game's blocks: air and the two hives, both tagged as beehives. */
public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block BEEHIVE = new BeehiveBlock(BlockTags.BEEHIVES);
    public static final Block BEE_NEST = new BeehiveBlock(BlockTags.BEEHIVES);

    private Blocks() {
    }
}
