package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Forge's channel builder. The version and the optional flag matter only where a real
 * connection negotiates its channels, which the in-process stand-in does not.
 */
public final class ChannelBuilder {
    private ChannelBuilder() {
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder();
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public ChannelBuilder optional() {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
