package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's block, with the tags it is in. */
public class Block {
    public final Set<TagKey<Block>> tags;

    @SafeVarargs
    public Block(TagKey<Block>... tags) {
        this.tags = Set.of(tags);
    }

    /**
     * New state each call; the game returns a stored one.
     */
    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of());
    }

    public BlockEntity newBlockEntity() {
        return null;
    }
}
