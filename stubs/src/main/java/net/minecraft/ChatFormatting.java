package net.minecraft;

/** Stand-in for the game's text formatting: the colours the mod uses. */
public enum ChatFormatting {
    GRAY,
    DARK_AQUA,
    DARK_GREEN
}
