// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.util;

public interface IChatComponent {

    /**
     * The component's plain text, without formatting.
     */
    String func_150260_c();

    /**
     * Sets the component's style.
     */
    IChatComponent func_150255_a(ChatStyle style);
}
