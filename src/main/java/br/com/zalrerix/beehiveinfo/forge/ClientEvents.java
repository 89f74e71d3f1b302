/*
 * Client hooks: hive item tooltips are rebuilt from HiveItemReader data, a HUD layer draws
 * WorldHiveClient state, and logout clears that state. The tooltip and layer handlers both call
 * initialize first, so WorldHiveClient is wired to HiveNetwork.query once before use, whichever of
 * those events fires first.
 */
package br.com.zalrerix.beehiveinfo.forge;

import br.com.zalrerix.beehiveinfo.ClientConfig;
import br.com.zalrerix.beehiveinfo.ClientOptions;
import br.com.zalrerix.beehiveinfo.HiveInfo;
import br.com.zalrerix.beehiveinfo.HiveItemReader;
import br.com.zalrerix.beehiveinfo.HiveTextComponents;
import br.com.zalrerix.beehiveinfo.WorldHiveClient;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ClientEvents {
    private static final Identifier LAYER_ID = Identifier.fromNamespaceAndPath("beehiveinfotooltip", "world_hive_info");

    /**
     * Guards initialize; it is set before WorldHiveClient.initialize runs, so later tooltip or
     * layer events skip that call.
     */
    private static boolean initialized;

    private ClientEvents() {}

    public static void register() {
        ItemTooltipEvent.BUS.addListener(ClientEvents::onTooltip);
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(ClientEvents::onLogout);
        AddGuiOverlayLayersEvent.BUS.addListener(ClientEvents::onAddGuiLayers);
    }

    private static void onTooltip(ItemTooltipEvent event) {
        initialize();
        ClientOptions options = ClientConfig.current();
        HiveInfo info = HiveItemReader.read(event.getItemStack(), options);
        // A stack whose reader result has no known value keeps its tooltip untouched; otherwise
        // the vanilla hive lines are removed before appending, so the info is not shown twice.
        if (info.hasAnyKnownValue()) {
            List<Component> lines = event.getToolTip();
            HiveTextComponents.removeVanillaHiveLines(lines);
            lines.addAll(HiveTextComponents.create(info, options));
        }
    }

    private static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        WorldHiveClient.clear();
    }

    private static void onAddGuiLayers(AddGuiOverlayLayersEvent event) {
        initialize();
        // The layer goes above the crosshair within the pre-sleep stack; the draw callback ignores
        // deltaTracker and passes only graphics on.
        event.getLayeredDraw().addAbove(
                ForgeLayeredDraw.PRE_SLEEP_STACK,
                LAYER_ID,
                ForgeLayeredDraw.CROSSHAIR,
                (GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) -> WorldHiveClient.render(graphics)
        );
    }

    static void initialize() {
        if (!initialized) {
            initialized = true;
            WorldHiveClient.initialize(HiveNetwork::query);
        }
    }
}
