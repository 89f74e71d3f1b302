/*
 * Starts both loaders as a dedicated server. The hive query network is still registered and
 * answers, but no HUD layer is added. Tooltips also keep the game's own bee and honey lines rather
 * than the mod's.
 */
package br.com.zalrerix.beehiveinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.HostExample;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import org.junit.jupiter.api.Test;

class DedicatedServerTest {
    @Test
    void aDedicatedServerGetsTheNetworkButNoClientListener() throws Exception {
        HostExample.start("forge", false);
        HostExample.start("neoforge", false);
        HostExample.joinWorld(2, 5, 1);
        // With the world joined, a query for the hive succeeds on each loader's network.
        assertTrue(br.com.zalrerix.beehiveinfo.forge.HiveNetwork.query(HostExample.HIVE, 1));
        assertTrue(br.com.zalrerix.beehiveinfo.neoforge.HiveNetwork.query(HostExample.HIVE, 1));
        // The layer list equals that of a fresh Gui, so no layer was added.
        assertEquals(new Gui().layerIds(), Minecraft.getInstance().gui.layerIds());
        for (String loader : List.of("forge", "neoforge")) {
            assertEquals(List.of("Beehive", "container.beehive.bees", "container.beehive.honey"),
                    JobsTest.text(HostExample.tooltip(loader, HostExample.hiveItem(2, 5, 1))));
        }
    }
}
