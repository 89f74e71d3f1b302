package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

/** Stand-in for Forge's client connection events. */
public class ClientPlayerNetworkEvent {
    /**
     * Carries no player, game mode or connection in this stub, unlike Forge's logging-out event.
     */
    public static final class LoggingOut extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingOut> BUS = new EventBus<>();
    }
}
