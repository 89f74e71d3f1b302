/*
 * Answers a client's bee-count query on the server, returning the hive's occupant count or null.
 * The player must be alive, the chunk loaded and the block within reach, and the server repeats
 * the player's own ray pick so only the block actually being looked at can be inspected.
 */
package br.com.zalrerix.beehiveinfo;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class WorldHiveServer {
    private WorldHiveServer() {}

    public static Integer inspect(ServerPlayer player, BlockPos requestedPos) {
        if (!player.isAlive() || player.isRemoved()
                || !player.level().hasChunkAt(requestedPos)
                || !player.isWithinBlockInteractionRange(requestedPos, 0.0D)) {
            return null;
        }
        // Picking from the server's view of the player stops a client from asking about an
        // arbitrary reachable hive it is not facing.
        HitResult hit = player.pick(player.blockInteractionRange(), 1.0F, false);
        if (!(hit instanceof BlockHitResult blockHit)
                || hit.getType() != HitResult.Type.BLOCK
                || !blockHit.getBlockPos().equals(requestedPos)) {
            return null;
        }
        if (!(player.level().getBlockEntity(requestedPos) instanceof BeehiveBlockEntity hive)) {
            return null;
        }
        int count = hive.getOccupantCount();
        // Counts outside 0 to MAX_BEES give null, so no reply is sent for them.
        return count >= 0 && count <= HiveInfo.MAX_BEES ? count : null;
    }
}
