package br.com.zalrerix.beehiveinfo.forge;

import br.com.zalrerix.beehiveinfo.WorldHiveClient;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only subscriber on the mod bus, so a dedicated server never registers it.
 */
@Mod.EventBusSubscriber(modid = "beehiveinfotooltip", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    /**
     * Namespace matches the modid above.
     */
    private static final ResourceLocation LAYER_ID =
            ResourceLocation.fromNamespaceAndPath("beehiveinfotooltip", "world_hive_info");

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
