// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final class Listener {
        final Object target;
        final Method method;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Subscribes each public {@link SubscribeEvent} method of the target, in the order registered.
     */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                listeners.add(new Listener(target, method));
            }
        }
    }

    /**
     * Calls every listener whose parameter type the event is; answers whether it was cancelled.
     * What a listener throws reaches the poster.
     */
    public boolean post(Event event) {
        // Registration order, priority ignored; Forge sorts by priority and skips cancelled events
        // for most listeners.
        for (Listener listener : listeners) {
            if (listener.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method.invoke(listener.target, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
