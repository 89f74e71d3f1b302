package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.level.block.entity.BeehiveBlockEntity;

/** Stand-in for the game's Bees item component: the bees a hive item carries. */
public record Bees(List<BeehiveBlockEntity.Occupant> bees) {
}
