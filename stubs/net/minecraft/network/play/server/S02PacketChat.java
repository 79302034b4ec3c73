// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.network.play.server;

import net.minecraft.util.IChatComponent;

/**
 * The packet that carries one chat line to a player.
 */
public class S02PacketChat {

    private final IChatComponent component;

    public S02PacketChat(IChatComponent component) {
        this.component = component;
    }

    public IChatComponent func_148915_c() {
        return component;
    }
}
