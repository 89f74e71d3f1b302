package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's level: the block states and block entities placed in it. */
public class Level {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public BlockState getBlockState(BlockPos position) {
        return states.getOrDefault(position, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos position) {
        return blockEntities.get(position);
    }

    /** A chunk (16 by 16 columns) counts as loaded once a block has been placed in it. */
    public boolean hasChunkAt(BlockPos position) {
        return states.keySet().stream().anyMatch(placed ->
                placed.x() >> 4 == position.x() >> 4 && placed.z() >> 4 == position.z() >> 4);
    }

    /** Places the block; a block that has an entity, such as a hive, gets a new one. */
    public void setBlock(BlockPos position, BlockState state) {
        states.put(position, state);
        BlockEntity entity = state.getBlock().newBlockEntity();
        if (entity == null) {
            blockEntities.remove(position);
        } else {
            blockEntities.put(position, entity);
        }
    }
}
