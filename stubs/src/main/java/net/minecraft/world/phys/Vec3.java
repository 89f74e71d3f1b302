package net.minecraft.world.phys;

/** Stand-in for the game's vector. */
public record Vec3(double x, double y, double z) {
    public Vec3 add(Vec3 other) {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    /**
     * A zero vector gives NaN here; the game returns zero.
     */
    public Vec3 normalize() {
        return scale(1.0D / Math.sqrt(x * x + y * y + z * z));
    }

    public double distanceToSqr(Vec3 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
