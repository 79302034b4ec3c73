// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.Entity;

public class PlayerEvent extends Event {

    /**
     * An Entity here; Forge declares it EntityPlayer.
     */
    public final Entity player;

    public PlayerEvent(Entity player) {
        this.player = player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Entity player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Entity player) {
            super(player);
        }
    }
}
