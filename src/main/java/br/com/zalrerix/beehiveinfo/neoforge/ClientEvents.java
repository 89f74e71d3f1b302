/*
 * Wires the client side into the game's event buses: a HUD layer above the crosshair that draws
 * the world panel, the handler for bee-count replies, item tooltips that replace the vanilla hive
 * lines, and a logout hook that resets the world panel. initialize is guarded so WorldHiveClient
 * and its config are set up once, whichever of layer registration or the first tooltip comes
 * first.
 */
package br.com.zalrerix.beehiveinfo.neoforge;

import br.com.zalrerix.beehiveinfo.ClientConfig;
import br.com.zalrerix.beehiveinfo.ClientOptions;
import br.com.zalrerix.beehiveinfo.HiveInfo;
import br.com.zalrerix.beehiveinfo.HiveItemReader;
import br.com.zalrerix.beehiveinfo.HiveTextComponents;
import br.com.zalrerix.beehiveinfo.WorldHiveClient;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ClientEvents {
    private static final Identifier LAYER_ID = Identifier.fromNamespaceAndPath(
            BeehiveInfoTooltipNeoForge.MOD_ID, "world_hive_info");
    /**
     * Set on the first initialize call so later calls skip the setup.
     */
    private static boolean initialized;

    private ClientEvents() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(ClientEvents::onRegisterGuiLayers);
        modBus.addListener(ClientEvents::onRegisterClientPayloads);
        NeoForge.EVENT_BUS.addListener(ClientEvents::onTooltip);
        NeoForge.EVENT_BUS.addListener(ClientEvents::onLogout);
    }

    private static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        initialize();
        // The layer reads the current state each frame; the delta tracker is unused.
        event.registerAbove(VanillaGuiLayers.CROSSHAIR, LAYER_ID,
                (graphics, deltaTracker) -> WorldHiveClient.render(graphics));
    }

    private static void onRegisterClientPayloads(RegisterClientPayloadHandlersEvent event) {
        event.register(HiveNetwork.Response.TYPE, (payload, context) -> {
            // Only counts from 0 to MAX_BEES reach accept, which checks the same range again.
            if (payload.bees() >= 0 && payload.bees() <= HiveInfo.MAX_BEES) {
                WorldHiveClient.accept(payload.position(), payload.nonce(), payload.bees());
            }
        });
    }

    private static void onTooltip(ItemTooltipEvent event) {
        initialize();
        ClientOptions options = ClientConfig.current();
        HiveInfo info = HiveItemReader.read(event.getItemStack(), options);
        if (info.hasAnyKnownValue()) {
            // Vanilla hive lines are removed only when there is data to put in their place, so
            // tooltips without hive data are left as they were.
            HiveTextComponents.removeVanillaHiveLines(event.getToolTip());
            event.getToolTip().addAll(HiveTextComponents.create(info, options));
        }
    }

    private static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing on logout bumps the nonce, so late replies from the old server are ignored.
        WorldHiveClient.clear();
    }

    static void initialize() {
        if (!initialized) {
            initialized = true;
            // Queries from the world panel go out as Query payloads.
            WorldHiveClient.initialize(HiveNetwork::query);
        }
    }
}
