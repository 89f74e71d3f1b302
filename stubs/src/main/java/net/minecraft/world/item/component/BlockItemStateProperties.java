package net.minecraft.world.item.component;

import java.util.Map;

/** Stand-in for the game's block-state properties of an item, as text. */
public record BlockItemStateProperties(Map<String, String> properties) {
}
