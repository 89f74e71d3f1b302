package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Stand-in for the game's bee hive block: a honey level and a hive block entity. */
public class BeehiveBlock extends Block {
    public static final IntegerProperty HONEY_LEVEL = new IntegerProperty("honey_level");

    @SafeVarargs
    public BeehiveBlock(TagKey<Block>... tags) {
        super(tags);
    }

    @Override
    public BlockState defaultBlockState() {
        // Only the honey level is set; the game's hive state also has a facing.
        return super.defaultBlockState().setValue(HONEY_LEVEL, 0);
    }

    @Override
    public BlockEntity newBlockEntity() {
        return new BeehiveBlockEntity();
    }
}
