// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.util;

public enum EnumChatFormatting {
    /**
     * Only YELLOW here; Minecraft has every colour and format.
     */
    YELLOW
}
