/*
 * Checks the client options file. Starting the mod on the client writes the file with seven keys,
 * and those keys load back as the defaults. An edit to the file reaches the tooltip after a wait.
 * Any key that is missing or not read as true or false falls back to its own default, not to a
 * shared value.
 */
package br.com.zalrerix.beehiveinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.HostExample;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientConfigTest {
    @TempDir
    Path directory;

    @Test
    void theFileIsWrittenWithDefaultsAndAnEditTakesEffectAfterTheInterval() throws Exception {
        // The file is resolved under the game directory, so the directory must be set before start
        // writes it.
        Minecraft.getInstance().gameDirectory = directory.toFile();
        HostExample.start("forge", true);
        Path file = directory.resolve("config/beehive-info-tooltip-client.properties");
        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            written.load(reader);
        }
        assertEquals(ClientOptions.DEFAULTS, ClientConfig.load(file, false));
        // Seven keys, one for each of the seven values a ClientOptions is built from.
        assertEquals(7, written.size());

        // The file now holds only compactTooltip, so every other key is back at its default.
        Files.writeString(file, "compactTooltip=true\n");
        // Waits 2.1 s so that the running client sees the edit before the tooltip is built.
        Thread.sleep(2_100L);
        assertEquals(List.of("Beehive", "Bees: 2 | Honey: 5 (ready to harvest)", "Bees with nectar: 1"),
                JobsTest.text(HostExample.tooltip("forge", HostExample.hiveItem(2, 5, 1))));
    }

    @Test
    void anAbsentOrUnparsableKeyFallsBackToItsOwnDefault() throws Exception {
        Path file = directory.resolve("partial.properties");
        // "no" is not accepted, so showBeeCount keeps its default of true. The padded, mixed-case
        // " False " is read as false and "TRUE" as true.
        Files.writeString(file, "showBeeCount=no\nshowHoneyLevel= False \nshowEmptyHiveInfo=TRUE\n");
        assertEquals(new ClientOptions(true, false, true, true, true, false, true), ClientConfig.load(file, false));
    }
}
