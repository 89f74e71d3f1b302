package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;
import net.minecraft.resources.Identifier;

/** Stand-in for Forge's layered HUD: one stack, the one before sleeping, over the game's GUI layers. */
public final class ForgeLayeredDraw {
    public static final Identifier PRE_SLEEP_STACK = Identifier.fromNamespaceAndPath("forge", "pre_sleep_stack");
    public static final Identifier CROSSHAIR = Gui.CROSSHAIR;

    private final Gui gui;

    public ForgeLayeredDraw(Gui gui) {
        this.gui = gui;
    }

    public void addAbove(Identifier stack, Identifier id, Identifier other, Gui.Layer layer) {
        if (!PRE_SLEEP_STACK.equals(stack)) {
            throw new IllegalArgumentException("No layer stack " + stack);
        }
        gui.addAbove(other, id, layer);
    }
}
