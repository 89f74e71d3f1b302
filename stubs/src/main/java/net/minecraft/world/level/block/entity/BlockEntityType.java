package net.minecraft.world.level.block.entity;

/** Stand-in for the game's block entity type. */
public final class BlockEntityType<T extends BlockEntity> {
}
