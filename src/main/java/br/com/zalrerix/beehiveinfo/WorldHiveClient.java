/*
 * Draws a small text panel under the crosshair for the beehive the player is looking at, and asks
 * the server for that hive's bee count. render runs once per frame: it rejects hidden HUDs, open
 * screens, misses, out-of-range hits and non-hive blocks, tracks the current target and sends
 * throttled queries through the transport. accept stores a reply only if its level, position and
 * nonce still match, and the stored count lapses after a short lifetime. All state is static and
 * shared by render, accept and clear. Until initialize replaces the transport, queries are
 * dropped.
 */
package br.com.zalrerix.beehiveinfo;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class WorldHiveClient {
    /**
     * Minimum gap between two queries while the view stays on the same hive.
     */
    private static final long REQUEST_INTERVAL_MILLIS = 750L;
    /**
     * A reply stays usable for 1500 ms, about two request intervals, so one lost reply does not
     * blank the count.
     */
    private static final long RESPONSE_TTL_MILLIS = 1_500L;
    private static final int BACKGROUND = 0xB0101010;
    private static final int TEXT_COLOR = 0xFFE0E0E0;

    /**
     * Default transport sends nothing and reports false until initialize installs a real one.
     */
    private static QueryTransport transport = (position, nonce) -> false;
    private static Level observedLevel;
    private static BlockPos target;
    private static Integer beeCount;
    /**
     * Raised on every target change, level change and clear, so accept rejects any reply answering
     * an older query.
     */
    private static int nonce;
    private static long lastRequest;
    private static long responseExpires;

    private WorldHiveClient() {}

    public static void initialize(QueryTransport queryTransport) {
        transport = queryTransport;
        Minecraft minecraft = Minecraft.getInstance();
        ClientConfig.initialize(minecraft.gameDirectory.toPath().resolve("config"));
    }

    public static void accept(BlockPos position, int responseNonce, int bees) {
        // Replies for another level, another block, an older nonce or a count out of range are
        // dropped without touching state.
        if (observedLevel != Minecraft.getInstance().level || target == null
                || !target.equals(position) || nonce != responseNonce || bees < 0 || bees > HiveInfo.MAX_BEES) {
            return;
        }
        beeCount = bees;
        responseExpires = Util.getMillis() + RESPONSE_TTL_MILLIS;
    }

    public static void render(GuiGraphicsExtractor graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientOptions options = ClientConfig.current();
        if (!options.showWorldHiveInfo() || minecraft.gui.hud.isHidden()
                || minecraft.gui.screen() != null || minecraft.player == null
                || minecraft.level == null || !(minecraft.hitResult instanceof BlockHitResult hit)
                || hit.getType() != HitResult.Type.BLOCK) {
            clearTarget();
            return;
        }
        // After a world change the old target and any replies in flight are discarded by clearing
        // and bumping the nonce.
        if (observedLevel != minecraft.level) {
            clearTarget();
            observedLevel = minecraft.level;
            nonce++;
        }
        BlockPos position = hit.getBlockPos();
        // The 0.25 margin adds slack to the reach check, which compares squared distances to avoid
        // a square root; a reach of 4.5 gives 4.75, compared as 22.5625.
        double range = minecraft.player.blockInteractionRange() + 0.25D;
        if (hit.getLocation().distanceToSqr(minecraft.player.getEyePosition()) > range * range) {
            clearTarget();
            return;
        }
        BlockState state = minecraft.level.getBlockState(position);
        if (!(minecraft.level.getBlockEntity(position) instanceof BeehiveBlockEntity)
                || !isSupportedHive(state, options)) {
            clearTarget();
            return;
        }
        long now = Util.getMillis();
        // A new hive resets everything; lastRequest 0 makes the throttle pass on this same frame,
        // since now - 0 is far above 750.
        if (!position.equals(target)) {
            target = position.immutable();
            beeCount = null;
            responseExpires = 0L;
            lastRequest = 0L;
            nonce++;
        } else if (now >= responseExpires) {
            beeCount = null;
        }
        // The throttle only limits sends; render ignores send's result, so a failed send still
        // waits the full interval.
        if (options.showBeeCount() && now - lastRequest >= REQUEST_INTERVAL_MILLIS) {
            lastRequest = now;
            transport.send(target, nonce);
        }
        // Honey is null for blocks without the honey property, which can reach here when modded
        // hives are allowed.
        Integer honey = state.hasProperty(BeehiveBlock.HONEY_LEVEL)
                ? state.getValue(BeehiveBlock.HONEY_LEVEL) : null;
        List<Component> lines = HiveTextComponents.create(
                HiveInfo.of(beeCount, honey, null), options);
        if (!lines.isEmpty()) {
            draw(graphics, minecraft.font, lines);
        }
    }

    public static void clear() {
        clearTarget();
        observedLevel = null;
        nonce++;
    }

    private static boolean isSupportedHive(BlockState state, ClientOptions options) {
        return state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST) || options.supportModdedHives();
    }

    private static void draw(GuiGraphicsExtractor graphics, Font font, List<Component> lines) {
        int textWidth = 0;
        for (Component line : lines) {
            textWidth = Math.max(textWidth, font.width(line));
        }
        // Four pixels of padding on each side; each line takes 10 pixels plus 6 in total, so two
        // lines give a panel 26 pixels high.
        int width = textWidth + 8;
        int height = lines.size() * 10 + 6;
        int left = (graphics.guiWidth() - width) / 2;
        // The panel is centred horizontally and starts 12 pixels below the screen centre, just
        // under the crosshair.
        int top = graphics.guiHeight() / 2 + 12;
        graphics.fill(left, top, left + width, top + height, BACKGROUND);
        int y = top + 4;
        for (Component line : lines) {
            graphics.text(font, line, left + 4, y, TEXT_COLOR, true);
            y += 10;
        }
    }

    /**
     * Keeps observedLevel and nonce; callers that also need to invalidate replies bump the nonce
     * themselves.
     */
    private static void clearTarget() {
        target = null;
        beeCount = null;
        lastRequest = 0L;
        responseExpires = 0L;
    }

    @FunctionalInterface
    public interface QueryTransport {
        /**
         * Returns whether the query was handed off; a true result does not promise a reply.
         */
        boolean send(BlockPos position, int nonce);
    }
}
