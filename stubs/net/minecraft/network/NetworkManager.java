// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.network;

import io.netty.channel.Channel;

public class NetworkManager {

    private final Channel channel;

    public NetworkManager(Channel channel) {
        this.channel = channel;
    }

    /**
     * The player's Netty channel.
     */
    public Channel channel() {
        return channel;
    }
}
