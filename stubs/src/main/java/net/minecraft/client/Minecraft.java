package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/** Stand-in for the game's client: one instance whose state the host example and the tests set. */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public final Font font = new Font();
    public File gameDirectory = new File(".");
    public Level level;
    public Player player;
    public HitResult hitResult;
    public ClientPacketListener connection;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Runs the task on the client's own thread, at the start of the next frame. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One frame: the queued tasks, the pick of the block the player looks at, then every GUI layer. */
    public void renderFrame(GuiGraphicsExtractor graphics) {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        hitResult = player == null ? null : player.pick(player.blockInteractionRange(), 1.0F, false);
        gui.render(graphics);
    }
}
