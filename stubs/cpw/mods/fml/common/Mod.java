// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package cpw.mods.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a mod's main class; the host constructs it and calls its {@link EventHandler} methods.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String modid();
    String name();
    String version();
    String acceptedMinecraftVersions();
    String acceptableRemoteVersions();

    /**
     * Marks a method the host calls with a loading-stage event.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler {
    }
}
