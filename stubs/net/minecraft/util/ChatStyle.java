// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.util;

public class ChatStyle {

    private EnumChatFormatting color;

    /**
     * Sets the colour; returns this style.
     */
    public ChatStyle func_150238_a(EnumChatFormatting color) {
        this.color = color;
        return this;
    }
}
