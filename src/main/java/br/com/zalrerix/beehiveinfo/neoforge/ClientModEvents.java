package br.com.zalrerix.beehiveinfo.neoforge;

import br.com.zalrerix.beehiveinfo.WorldHiveClient;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Registers the client HUD layer. From an older version; not subscribed, since ClientEvents.register
 * already adds this layer under the same id.
 */
public final class ClientModEvents {

    /**
     * Namespace matches the mod id.
     */
    private static final Identifier LAYER_ID =
            Identifier.fromNamespaceAndPath("beehiveinfotooltip", "world_hive_info");

    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Runs when GUI layers are registered, before this layer is added.
        ClientEvents.initialize();
        // Registered directly above the vanilla crosshair layer, so it draws over the crosshair;
        // the frame delta is not passed on.
        event.registerAbove(
                VanillaGuiLayers.CROSSHAIR,
                LAYER_ID,
                (graphics, deltaTracker) -> WorldHiveClient.render(graphics));
    }
}
