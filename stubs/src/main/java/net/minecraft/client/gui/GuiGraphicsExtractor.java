package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's GUI drawing: records what is filled and the text that is drawn. */
public final class GuiGraphicsExtractor {
    /** Each fill as {minX, minY, maxX, maxY, colour}. */
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        fills.add(new int[] {minX, minY, maxX, maxY, color});
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
    }
}
