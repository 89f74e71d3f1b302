/*
 * Checks the world hive query from both ends. The server gives a bee count only for a hive the
 * player aims at within reach, with no block in the way. The client accepts an answer only for its
 * latest nonce, its target and its current level. It then shows that answer for a limited time
 * before dropping it.
 */
package br.com.zalrerix.beehiveinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import example.HostExample;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldHiveTest {
    @TempDir
    Path gameDirectory;

    @Test
    void serverAnswersOnlyForTheHiveThePlayerAimsAtInReach() {
        ServerPlayer player = HostExample.joinWorld(2, 0, 0);
        // From eyes at z 0.5 looking along +z, the hive at z 3 is in reach and has 2 bees.
        assertEquals(2, WorldHiveServer.inspect(player, HostExample.HIVE));
        // The eyes are moved back to z -2.5, six blocks from the hive, which gets no answer.
        player.eyePosition = new Vec3(0.5D, 64.5D, -2.5D);
        assertNull(WorldHiveServer.inspect(player, HostExample.HIVE));
        player.eyePosition = new Vec3(0.5D, 64.5D, 0.5D);
        BlockPos inFront = new BlockPos(0, 64, 2);
        // A block at z 2 stands between the eyes and the hive.
        player.level().setBlock(inFront, new Block().defaultBlockState());
        assertNull(WorldHiveServer.inspect(player, HostExample.HIVE));
        // The block aimed at is not a hive, so it gets no answer either.
        assertNull(WorldHiveServer.inspect(player, inFront));
    }

    @Test
    void clientKeepsOnlyTheNewestAnswerForItsLevelAndTargetForALimitedTime() throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.gameDirectory = gameDirectory.toFile();
        Language.getInstance().load(getClass().getResourceAsStream("/assets/beehiveinfotooltip/lang/en_us.json"));
        List<Integer> sent = new ArrayList<>();
        // The sender only records nonces, so answers reach the client only through accept.
        WorldHiveClient.initialize((position, nonce) -> sent.add(nonce));
        minecraft.gui.addAbove(Gui.CROSSHAIR, Identifier.fromNamespaceAndPath("test", "hive"),
                (graphics, deltaTracker) -> WorldHiveClient.render(graphics));
        HostExample.joinWorld(2, 1, 0);
        // The first frame sends the one query whose nonce the answers below use.
        HostExample.renderFrame();
        int nonce = sent.get(0);
        Level level = minecraft.level;

        // An answer to an older nonce is dropped.
        WorldHiveClient.accept(HostExample.HIVE, nonce - 1, 2);
        // An answer for another position is dropped.
        WorldHiveClient.accept(new BlockPos(0, 64, 4), nonce, 2);
        // 4 bees is above the maximum of 3, so this answer is dropped.
        WorldHiveClient.accept(HostExample.HIVE, nonce, 4);
        // An answer that arrives while a different level is current is dropped.
        minecraft.level = new Level();
        WorldHiveClient.accept(HostExample.HIVE, nonce, 2);
        minecraft.level = level;
        // None of the four answers above was kept, so only the honey read from the world shows.
        assertEquals(List.of("Honey: 1/5"), HostExample.renderFrame().texts);

        WorldHiveClient.accept(HostExample.HIVE, nonce, 3);
        assertEquals(List.of("Bees: 3/3", "Honey: 1/5"), HostExample.renderFrame().texts);
        // No second query goes out while the accepted answer is still shown.
        assertEquals(1, sent.size());
        Thread.sleep(1_600L);
        // After 1.6 s the answer has expired and the bee line is gone.
        assertEquals(List.of("Honey: 1/5"), HostExample.renderFrame().texts);
    }
}
