// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.network;

public class NetHandlerPlayServer {

    /** The connection's network manager; null when it has none. */
    public NetworkManager field_147371_a;

    public NetHandlerPlayServer(NetworkManager networkManager) {
        field_147371_a = networkManager;
    }
}
