package net.minecraft.world.level.block.entity;

/** Stand-in for the game's block entity. */
public class BlockEntity {
}
