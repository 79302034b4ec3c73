// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {

    /**
     * The Forge bus, on which world joins and server chat are posted.
     */
    public static final EventBus EVENT_BUS = new EventBus();
}
