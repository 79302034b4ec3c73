// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.util;

/**
 * A translated chat text; with no language file, its key is the format its arguments fill.
 */
public class ChatComponentTranslation implements IChatComponent {

    private final String key;
    private final Object[] args;
    private ChatStyle style = new ChatStyle();

    public ChatComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String func_150260_c() {
        return String.format(key, args);
    }

    @Override
    public IChatComponent func_150255_a(ChatStyle style) {
        this.style = style;
        return this;
    }

    /**
     * Plain text; Minecraft's lists key, args, siblings and style.
     */
    @Override
    public String toString() {
        return func_150260_c();
    }
}
