// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.server;

/**
 * Constructing one starts it as the running server, until it is stopped.
 */
public class MinecraftServer {

    private static MinecraftServer running;

    private final ConfigurationManager playerList = new ConfigurationManager();

    public MinecraftServer() {
        running = this;
    }

    /**
     * The running server, or null when none runs.
     */
    public static MinecraftServer func_71276_C() {
        return running;
    }

    /**
     * The server's player list.
     */
    public ConfigurationManager func_71203_ab() {
        return playerList;
    }

    public void stop() {
        if (running == this) {
            running = null;
        }
    }
}
