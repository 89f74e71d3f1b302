package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's styled text component; the stand-in GUI draws no colours, so the style is not kept. */
public final class MutableComponent implements Component {
    private final ComponentContents contents;

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }
}
