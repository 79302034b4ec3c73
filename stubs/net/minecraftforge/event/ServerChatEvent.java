// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraftforge.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IChatComponent;

/**
 * A chat line a player sent; cancelled, it is not sent on to anyone.
 */
public class ServerChatEvent extends Event {

    public final EntityPlayerMP player;
    public final IChatComponent component;

    public ServerChatEvent(EntityPlayerMP player, IChatComponent component) {
        this.player = player;
        this.component = component;
    }
}
