/*
 * Mod entry point: it registers the network payloads and server logout handling on every side, and
 * the client listeners only on the physical client, so a dedicated server never registers them.
 */
package br.com.zalrerix.beehiveinfo.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod(BeehiveInfoTooltipNeoForge.MOD_ID)
public final class BeehiveInfoTooltipNeoForge {
    public static final String MOD_ID = "beehiveinfotooltip";

    public BeehiveInfoTooltipNeoForge(IEventBus modBus) {
        modBus.addListener(HiveNetwork::register);
        ServerEvents.register();
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            ClientEvents.register(modBus);
        }
    }
}
