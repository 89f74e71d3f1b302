package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Stand-in for Forge's event that lets mods add HUD layers. */
public record AddGuiOverlayLayersEvent(ForgeLayeredDraw layeredDraw) {
    public static final EventBus<AddGuiOverlayLayersEvent> BUS = new EventBus<>();

    public ForgeLayeredDraw getLayeredDraw() {
        return layeredDraw;
    }
}
