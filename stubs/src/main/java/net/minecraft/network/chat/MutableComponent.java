package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's styled text component. */
public final class MutableComponent implements Component {
    private final ComponentContents contents;
    private ChatFormatting style;

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style = format;
        return this;
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }
}
