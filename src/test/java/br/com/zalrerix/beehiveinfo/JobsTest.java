package br.com.zalrerix.beehiveinfo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import example.HostExample;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Bees;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/** The jobs on one loader, started on a client as that loader starts the mod; each loader gets its own JVM. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class JobsTest {
    @TempDir
    static Path gameDirectory;

    abstract String loader();

    @BeforeAll
    void startOnTheClient() throws Exception {
        Minecraft.getInstance().gameDirectory = gameDirectory.toFile();
        HostExample.start(loader(), true);
    }

    static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void startPutsTheHudLayerDirectlyAboveTheCrosshair() {
        List<Identifier> layers = Minecraft.getInstance().gui.layerIds();
        assertEquals(layers.indexOf(Gui.CROSSHAIR) + 1,
                layers.indexOf(Identifier.fromNamespaceAndPath("beehiveinfotooltip", "world_hive_info")));
    }

    @Test
    void hiveTooltipSwapsTheGameLinesForTheModsInEnglish() {
        assertEquals(List.of("Beehive", "Bees: 2/3", "Honey: 5/5", "Bees with nectar: 1", "Ready to harvest"),
                text(HostExample.tooltip(loader(), HostExample.hiveItem(2, 5, 1))));
        ItemStack nothingKnown = new ItemStack(new BlockItem(Blocks.BEEHIVE));
        nothingKnown.set(DataComponents.BEES, new Bees(HostExample.occupants(4, 0)));
        assertEquals(List.of("Beehive", "container.beehive.bees"), text(HostExample.tooltip(loader(), nothingKnown)));
    }

    @Test
    void hudShowsHoneyAtOnceAndTheServersBeeCountFromTheNextFrame() {
        HostExample.joinWorld(2, 3, 0);
        assertEquals(List.of("Honey: 3/5"), HostExample.renderFrame().texts);
        GuiGraphicsExtractor frame = HostExample.renderFrame();
        assertEquals(List.of("Bees: 2/3", "Honey: 3/5"), frame.texts);
        // 10 characters of 6 px plus 4 px a side, two lines of 10 px plus 6, centred, 12 px below the middle.
        assertArrayEquals(new int[] {126, 132, 194, 158, 0xB0101010}, frame.fills.get(0));
    }

    @Test
    void logoutDropsTheLateReplyAndLetsTheNextQueryThroughAtOnce() {
        ServerPlayer serverPlayer = HostExample.joinWorld(2, 3, 0);
        HostExample.renderFrame();
        HostExample.logout(loader(), serverPlayer);
        // The reply to the query before logout arrives now and is dropped; a new query goes out.
        assertEquals(List.of("Honey: 3/5"), HostExample.renderFrame().texts);
        // The server forgot the player's last query, so the new one was answered within 150 ms.
        assertEquals(List.of("Bees: 2/3", "Honey: 3/5"), HostExample.renderFrame().texts);
    }
}
