package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Stand-in for Forge's environment: the physical side, set by the loader before it constructs a mod. */
public final class FMLEnvironment {
    public static Dist dist;

    private FMLEnvironment() {
    }
}
