// Stand-in for Forge's event bus: calls each registered @SubscribeEvent method whose parameter accepts the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Object> targets = new ArrayList<>();

    public void register(Object target) {
        targets.add(target);
    }

    /**
     * Returns nothing here; Forge's post returns whether the event was cancelled.
     */
    public void post(Object event) throws ReflectiveOperationException {
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) method.invoke(target, event);
            }
        }
    }
}
