/*
 * Mod entry point: the constructor registers the hive network channel and server logout handling
 * on every distribution, and client tooltip, logout and overlay hooks only on the client.
 */
package br.com.zalrerix.beehiveinfo.forge;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(BeehiveInfoTooltipForge.MOD_ID)
public final class BeehiveInfoTooltipForge {
    public static final String MOD_ID = "beehiveinfotooltip";

    public BeehiveInfoTooltipForge() {
        HiveNetwork.register();
        ServerEvents.register();

        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientEvents.register();
        }
    }
}
