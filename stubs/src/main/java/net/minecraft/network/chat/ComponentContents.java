package net.minecraft.network.chat;

/** Stand-in for the game's text contents: what a component says, resolved. */
@FunctionalInterface
public interface ComponentContents {
    String text();
}
