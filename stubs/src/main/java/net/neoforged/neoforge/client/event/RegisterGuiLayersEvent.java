package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.Gui;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's mod-bus event that adds HUD layers to the game's GUI. */
public final class RegisterGuiLayersEvent extends Event {
    private final Gui gui;

    public RegisterGuiLayersEvent(Gui gui) {
        this.gui = gui;
    }

    public void registerAbove(Identifier other, Identifier id, Gui.Layer layer) {
        gui.addAbove(other, id, layer);
    }
}
