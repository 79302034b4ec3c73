// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.server;

import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.IChatComponent;

/**
 * The server's player list, which holds the message sent when a player joins and when one leaves.
 */
public class ConfigurationManager {

    public IChatComponent field_148771_f = new ChatComponentTranslation("joined the game");
    public IChatComponent field_148769_h = new ChatComponentTranslation("left the game");
}
