/*
 * Carries the bee-count exchange: a Query from client to server with a block position and nonce,
 * and a Response back with the same position and nonce plus the count. Both are registered as
 * optional under version "1", so a server or client without this channel can still connect, and
 * query checks the channel before sending. On the server each query passes a per-player rate
 * limiter and WorldHiveServer.inspect, and a reply goes out only when a count is found. The echoed
 * nonce lets the client drop replies to stale queries.
 */
package br.com.zalrerix.beehiveinfo.neoforge;

import br.com.zalrerix.beehiveinfo.QueryRateLimiter;
import br.com.zalrerix.beehiveinfo.WorldHiveServer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class HiveNetwork {
    /**
     * One limiter is shared by all players and keyed by UUID; it is given
     * System.currentTimeMillis, so its times are in milliseconds.
     */
    private static final QueryRateLimiter RATE_LIMITER = new QueryRateLimiter(150L);

    private HiveNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Optional payloads let the connection go ahead when the other side has not registered
        // this channel.
        PayloadRegistrar registrar = event.registrar("1").optional();
        registrar.playToServer(Query.TYPE, Query.STREAM_CODEC, HiveNetwork::handleQuery);
        registrar.playToClient(Response.TYPE, Response.STREAM_CODEC);
    }

    public static boolean query(BlockPos position, int nonce) {
        Minecraft minecraft = Minecraft.getInstance();
        // Returns false with no connection or when the server lacks the channel, so nothing is
        // sent to a server that would not understand it.
        if (minecraft.getConnection() == null || !minecraft.getConnection().hasChannel(Query.TYPE)) {
            return false;
        }
        ClientPacketDistributor.sendToServer(new Query(position, nonce));
        return true;
    }

    public static void clearRateLimit(ServerPlayer player) {
        RATE_LIMITER.clear(player.getUUID());
    }

    private static void handleQuery(Query payload, IPayloadContext context) {
        // Queries from a non-server player or beyond the rate limit are dropped silently, with no
        // reply.
        if (!(context.player() instanceof ServerPlayer player)
                || !RATE_LIMITER.allow(player.getUUID(), System.currentTimeMillis())) {
            return;
        }
        Integer bees = WorldHiveServer.inspect(player, payload.position());
        // With no count, no Response is sent; the client's count stays null and it keeps asking at
        // its own interval.
        if (bees != null) {
            PacketDistributor.sendToPlayer(player,
                    new Response(payload.position(), payload.nonce(), bees));
        }
    }

    public record Query(BlockPos position, int nonce) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Query> TYPE = new CustomPacketPayload.Type<>(
                Identifier.fromNamespaceAndPath("beehiveinfotooltip", "hive_query"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Query> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public Query decode(RegistryFriendlyByteBuf buffer) {
                // Fields must be read in the order encode writes them: position, then nonce as a
                // varint.
                return new Query(buffer.readBlockPos(), buffer.readVarInt());
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Query payload) {
                buffer.writeBlockPos(payload.position);
                buffer.writeVarInt(payload.nonce);
            }
        };

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record Response(BlockPos position, int nonce, int bees) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Response> TYPE = new CustomPacketPayload.Type<>(
                Identifier.fromNamespaceAndPath("beehiveinfotooltip", "hive_response"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Response> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public Response decode(RegistryFriendlyByteBuf buffer) {
                // The count travels as one byte and decodes unsigned, so only 0 to 255 survive the
                // round trip; both ends also check it against HiveInfo.MAX_BEES.
                return new Response(buffer.readBlockPos(), buffer.readVarInt(),
                        buffer.readUnsignedByte());
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Response payload) {
                buffer.writeBlockPos(payload.position);
                buffer.writeVarInt(payload.nonce);
                // writeByte keeps only the low 8 bits of the count.
                buffer.writeByte(payload.bees);
            }
        };

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
