// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

/**
 * A player connected to this server.
 */
public class EntityPlayerMP extends Entity {

    /** The player's connection; null when it has none. */
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(World world, NetHandlerPlayServer netHandler) {
        super(world);
        field_71135_a = netHandler;
    }
}
