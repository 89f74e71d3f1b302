package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's player on the server side. */
public class ServerPlayer extends Player {
    public ServerPlayer(Level level, Vec3 eyePosition, Vec3 lookAngle) {
        super(level, eyePosition, lookAngle);
    }
}
