// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package cpw.mods.fml.common.eventhandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-parameter method that {@link EventBus#register} subscribes to that event type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    /**
     * Required here; Forge defaults it to NORMAL.
     */
    EventPriority priority();
}
