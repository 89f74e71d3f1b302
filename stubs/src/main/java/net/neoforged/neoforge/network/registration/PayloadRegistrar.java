package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Stand-in for NeoForge's payload registrar, and the in-process network behind it: a payload is
 * encoded to bytes with its codec, decoded and handed to the handler of its type. The version and
 * the optional flag matter only where a real connection negotiates, which this one does not.
 */
public final class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> REGISTERED = new HashMap<>();

    /**
     * Returns this same registrar and records nothing, so the optional flag has no effect here.
     */
    public PayloadRegistrar optional() {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // A second registration of the same type replaces the first here, whereas NeoForge rejects
        // a duplicate payload id.
        REGISTERED.put(type, new Registration<>(PacketFlow.SERVERBOUND, codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        REGISTERED.put(type, new Registration<>(PacketFlow.CLIENTBOUND, codec, null));
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void setClientHandler(CustomPacketPayload.Type<T> type,
            IPayloadHandler<T> handler) {
        Registration<T> registration = (Registration<T>) REGISTERED.get(type);
        if (registration == null || registration.flow != PacketFlow.CLIENTBOUND) {
            throw new IllegalStateException("No clientbound payload " + type.id());
        }
        registration.handler = handler;
    }

    public static boolean isRegistered(CustomPacketPayload.Type<?> type) {
        return REGISTERED.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, PacketFlow flow, IPayloadContext context) {
        Registration<T> registration = (Registration<T>) REGISTERED.get(payload.type());
        if (registration == null || registration.flow != flow || registration.handler == null) {
            throw new IllegalStateException("No " + flow + " handler for payload " + payload.type().id());
        }
        // The handler runs at once on the calling thread, after one encode and decode through a
        // fresh buffer, with no real connection in between.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec.encode(buffer, payload);
        registration.handler.handle(registration.codec.decode(buffer), context);
    }

    private static final class Registration<T extends CustomPacketPayload> {
        private final PacketFlow flow;
        private final StreamCodec<? super RegistryFriendlyByteBuf, T> codec;
        private IPayloadHandler<T> handler;

        private Registration(PacketFlow flow, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
            this.flow = flow;
            this.codec = codec;
            this.handler = handler;
        }
    }
}
