// Stand-in (stubs/) for the game client's EventBus: posts an event to the @Subscribe methods taking it.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class EventBus {
    private final List<Subscriber> subscribers = new ArrayList<>();

    /**
     * Adds the object's subscriber methods, its superclasses' included, after those already registered.
     */
    public void register(Object object) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    this.subscribers.add(new Subscriber(object, method));
                }
            }
        }
    }

    public void unregister(Object object) {
        this.subscribers.removeIf(s -> s.object() == object);
    }

    /**
     * An exception from one subscriber is printed and does not stop the others.
     */
    public void post(Object event) {
        for (Subscriber subscriber : new ArrayList<>(this.subscribers)) {
            // Matches any event that is an instance of the parameter type, subclasses included;
            // RuneLite's EventBus finds subscribers by the event's exact class.
            if (subscriber.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    subscriber.method().invoke(subscriber.object(), event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private record Subscriber(Object object, Method method) {
    }
}
