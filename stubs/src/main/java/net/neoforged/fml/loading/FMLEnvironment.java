package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/** Stand-in for NeoForge's environment: the physical side, set by the loader before it constructs a mod. */
public final class FMLEnvironment {
    public static Dist dist;

    private FMLEnvironment() {
    }

    public static Dist getDist() {
        return dist;
    }
}
