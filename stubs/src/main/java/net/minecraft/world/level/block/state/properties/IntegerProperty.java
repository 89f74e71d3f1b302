package net.minecraft.world.level.block.state.properties;

/** Stand-in for the game's whole-number block property. */
public record IntegerProperty(String name) {
}
