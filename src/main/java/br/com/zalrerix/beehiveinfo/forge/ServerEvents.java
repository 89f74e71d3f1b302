/*
 * On server logout, removes the departing player's UUID from HiveNetwork's query rate limiter; the
 * instanceof check skips logout entities that are not ServerPlayer instances.
 */
package br.com.zalrerix.beehiveinfo.forge;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class ServerEvents {
    private ServerEvents() {}

    public static void register() {
        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener(ServerEvents::onLogout);
    }

    private static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            HiveNetwork.clearRateLimit(player);
        }
    }
}
