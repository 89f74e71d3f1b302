/*
 * Carries world-hive queries between client and server over one channel. The client sends a Query
 * with a block position and nonce, the server rate-limits it per player UUID, asks
 * WorldHiveServer.inspect for a bee count, and replies with a Response carrying the same position
 * and nonce. The client handler range-checks the count and hands it to WorldHiveClient.accept.
 * register must run on both sides before any send, since that is where each message id is bound to
 * its codec and handler.
 */
package br.com.zalrerix.beehiveinfo.forge;

import br.com.zalrerix.beehiveinfo.HiveInfo;
import br.com.zalrerix.beehiveinfo.QueryRateLimiter;
import br.com.zalrerix.beehiveinfo.WorldHiveClient;
import br.com.zalrerix.beehiveinfo.WorldHiveServer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public final class HiveNetwork {
    private static final QueryRateLimiter RATE_LIMITER = new QueryRateLimiter(150L);
    /**
     * Marked optional, so a peer without this channel can still connect; query checks
     * isRemotePresent rather than assuming the server has it.
     */
    private static final SimpleChannel CHANNEL = ChannelBuilder.named(
            Identifier.fromNamespaceAndPath("beehiveinfotooltip", "world_hive")
    )
            .networkProtocolVersion(1)
            .optional()
            .simpleChannel();

    private HiveNetwork() {}

    public static void register() {
        CHANNEL.messageBuilder(Query.class, 0)
                .direction(PacketFlow.SERVERBOUND)
                .encoder(Query::encode)
                .decoder(Query::decode)
                .consumerMainThread(Query::handle)
                .add();

        CHANNEL.messageBuilder(Response.class, 1)
                .direction(PacketFlow.CLIENTBOUND)
                .encoder(Response::encode)
                .decoder(Response::decode)
                .consumerMainThread(Response::handle)
                .add();

        CHANNEL.build();
    }

    /**
     * Returns false without sending when there is no connection or the server lacks the channel,
     * so the caller knows no Response can arrive.
     */
    public static boolean query(BlockPos position, int nonce) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getConnection() == null || !CHANNEL.isRemotePresent(minecraft.getConnection().getConnection())) {
            return false;
        }

        CHANNEL.send(new Query(position, nonce), PacketDistributor.SERVER.noArg());
        return true;
    }

    public static void clearRateLimit(ServerPlayer player) {
        RATE_LIMITER.clear(player.getUUID());
    }

    private record Query(BlockPos position, int nonce) {
        private static void encode(Query message, FriendlyByteBuf buffer) {
            buffer.writeBlockPos(message.position);
            buffer.writeVarInt(message.nonce);
        }

        private static Query decode(FriendlyByteBuf buffer) {
            return new Query(buffer.readBlockPos(), buffer.readVarInt());
        }

        private static void handle(Query message, CustomPayloadEvent.Context context) {
            ServerPlayer player = context.getSender();
            // A null sender means the packet did not come from a player, and a request the limiter
            // rejects is dropped without any reply.
            if (player == null || !RATE_LIMITER.allow(player.getUUID(), System.currentTimeMillis())) {
                return;
            }

            Integer bees = WorldHiveServer.inspect(player, message.position);
            // A null inspection result sends nothing, so the client gets no answer for that nonce.
            if (bees != null) {
                CHANNEL.send(new Response(message.position, message.nonce, bees), PacketDistributor.PLAYER.with(player));
            }
        }
    }

    private record Response(BlockPos position, int nonce, int bees) {
        private static void encode(Response message, FriendlyByteBuf buffer) {
            buffer.writeBlockPos(message.position);
            buffer.writeVarInt(message.nonce);
            // The count travels as a single byte and decode reads it unsigned, so received values
            // lie in 0 to 255; for example, 3 bees is the byte 3.
            buffer.writeByte(message.bees);
        }

        private static Response decode(FriendlyByteBuf buffer) {
            return new Response(buffer.readBlockPos(), buffer.readVarInt(), buffer.readUnsignedByte());
        }

        private static void handle(Response message, CustomPayloadEvent.Context context) {
            // Ignores the packet off the client distribution and drops counts outside 0 to
            // HiveInfo.MAX_BEES before they reach WorldHiveClient.
            if (FMLEnvironment.dist != Dist.CLIENT || message.bees < 0 || message.bees > HiveInfo.MAX_BEES) {
                return;
            }

            WorldHiveClient.accept(message.position, message.nonce, message.bees);
        }
    }
}
