// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.world;

public class World {

    /** True on the client side. */
    public final boolean field_72995_K;

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }
}
