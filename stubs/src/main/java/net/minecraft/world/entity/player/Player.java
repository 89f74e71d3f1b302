package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's player: eyes, a look direction and a reach, in one level. */
public class Player {
    private static final double PICK_STEP = 0.01D;

    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    public Vec3 eyePosition;
    public Vec3 lookAngle;
    public double reach = 4.5D;
    public boolean alive = true;
    public boolean removed;

    public Player(Level level, Vec3 eyePosition, Vec3 lookAngle) {
        this.level = level;
        this.eyePosition = eyePosition;
        this.lookAngle = lookAngle;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public Vec3 getEyePosition() {
        return eyePosition;
    }

    public double blockInteractionRange() {
        return reach;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** True when the nearest point of the block is closer to the eyes than the reach plus extra. */
    public boolean isWithinBlockInteractionRange(BlockPos position, double extra) {
        double dx = outside(eyePosition.x(), position.x());
        double dy = outside(eyePosition.y(), position.y());
        double dz = outside(eyePosition.z(), position.z());
        double range = reach + extra;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    /** Walks the look ray in small steps and hits the first block that is not air, up to the distance. */
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 direction = lookAngle.normalize();
        for (double travelled = 0.0D; travelled <= distance; travelled += PICK_STEP) {
            Vec3 point = eyePosition.add(direction.scale(travelled));
            BlockPos position = BlockPos.containing(point);
            if (!level.getBlockState(position).isAir()) {
                return new BlockHitResult(point, position);
            }
        }
        return new HitResult(eyePosition.add(direction.scale(distance)), HitResult.Type.MISS);
    }

    private static double outside(double eye, int blockMin) {
        return Math.max(Math.max(blockMin - eye, eye - (blockMin + 1)), 0.0D);
    }
}
