/*
 * Listens for players logging out on the game event bus and clears their entry in the shared query
 * rate limiter through HiveNetwork.clearRateLimit.
 */
package br.com.zalrerix.beehiveinfo.neoforge;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class ServerEvents {
    private ServerEvents() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(ServerEvents::onLogout);
    }

    private static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only ServerPlayer entities have limiter entries to clear; other entities are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            HiveNetwork.clearRateLimit(player);
        }
    }
}
