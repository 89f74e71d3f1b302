package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's payload context: the player on the receiving side's view. */
@FunctionalInterface
public interface IPayloadContext {
    Player player();
}
