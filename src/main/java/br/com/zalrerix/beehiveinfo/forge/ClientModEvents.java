package br.com.zalrerix.beehiveinfo.forge;

import br.com.zalrerix.beehiveinfo.WorldHiveClient;

import net.minecraft.resources.Identifier;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * From an older version; not subscribed, since ClientEvents.register already adds this layer under
 * the same id.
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
    public static void onAddGuiLayers(AddGuiOverlayLayersEvent event) {
        ClientEvents.initialize();
        // Registered in the pre-sleep stack directly above the crosshair, so the hive info draws
        // over it; the frame delta is unused.
        event.getLayeredDraw().addAbove(
                ForgeLayeredDraw.PRE_SLEEP_STACK,
                LAYER_ID,
                ForgeLayeredDraw.CROSSHAIR,
                (graphics, deltaTracker) -> WorldHiveClient.render(graphics)
        );
    }
}
