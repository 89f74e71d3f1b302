package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Stand-in for Forge's simple channel, in process: a message is written as its id and its bytes,
 * read back on the other side and handed to the consumer registered for that id. The server
 * handles it at once; the client on its own thread, at its next frame.
 */
public final class SimpleChannel {
    private final Map<Integer, MessageBuilder<?>> messages = new HashMap<>();
    private boolean built;

    SimpleChannel() {
    }

    public <T> MessageBuilder<T> messageBuilder(Class<T> type, int id) {
        return new MessageBuilder<>(type, id);
    }

    public SimpleChannel build() {
        built = true;
        return this;
    }

    /**
     * True for any non-null connection once build has run, whereas Forge checks that the other
     * side registered this channel.
     */
    public boolean isRemotePresent(Connection connection) {
        return built && connection != null;
    }

    public void send(Object message, PacketDistributor.PacketTarget target) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientPacketListener client = minecraft.getConnection();
        // The one client is the only remote end; a message for another player goes nowhere.
        if (client == null || target.flow() == PacketFlow.CLIENTBOUND && client.getConnection().player() != target.player()) {
            return;
        }
        MessageBuilder<?> sent = messages.values().stream().filter(candidate -> candidate.type == message.getClass())
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeVarInt(sent.id);
        sent.encode(message, buffer);
        MessageBuilder<?> received = messages.get(buffer.readVarInt());
        if (received.direction != target.flow()) {
            throw new IllegalStateException("Message " + received.id + " may not go " + target.flow());
        }
        // The server's consumer runs at once on the caller's thread, whereas Forge queues a
        // main-thread consumer onto the server thread.
        if (target.flow() == PacketFlow.SERVERBOUND) {
            received.receive(buffer, client.getConnection().player());
        } else {
            minecraft.execute(() -> received.receive(buffer, null));
        }
    }

    public final class MessageBuilder<T> {
        private final Class<T> type;
        private final int id;
        private PacketFlow direction;
        private BiConsumer<T, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, T> decoder;
        private BiConsumer<T, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(Class<T> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<T> direction(PacketFlow flow) {
            direction = flow;
            return this;
        }

        public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> messageEncoder) {
            encoder = messageEncoder;
            return this;
        }

        public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> messageDecoder) {
            decoder = messageDecoder;
            return this;
        }

        public MessageBuilder<T> consumerMainThread(BiConsumer<T, CustomPayloadEvent.Context> messageConsumer) {
            consumer = messageConsumer;
            return this;
        }

        public SimpleChannel add() {
            messages.put(id, this);
            return SimpleChannel.this;
        }

        private void encode(Object message, FriendlyByteBuf buffer) {
            encoder.accept(type.cast(message), buffer);
        }

        private void receive(FriendlyByteBuf buffer, ServerPlayer sender) {
            consumer.accept(decoder.apply(buffer), new CustomPayloadEvent.Context(sender));
        }
    }
}
