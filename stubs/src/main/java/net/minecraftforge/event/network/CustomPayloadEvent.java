package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Forge's custom payload event, of which the mod uses the handling context. */
public final class CustomPayloadEvent {
    private CustomPayloadEvent() {
    }

    public static final class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent a serverbound message; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }
    }
}
