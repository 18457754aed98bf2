// Stand-in for the Bukkit API's org.bukkit.event.HandlerList: the handlers of one event type, kept in
// priority order (registration order within a priority).
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HandlerList {
    private static final List<HandlerList> allLists = new ArrayList<>();

    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Listener listener, Method method, EventPriority priority) {
    }

    public HandlerList() {
        allLists.add(this);
    }

    public void register(Listener listener, Method method, EventPriority priority) {
        handlers.add(new Handler(listener, method, priority));
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void call(Event event) {
        // A copy, so a handler may unregister listeners while the event is delivered
        for (Handler handler : new ArrayList<>(handlers)) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener());
                e.printStackTrace();
            }
        }
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : allLists) {
            list.handlers.removeIf(handler -> handler.listener() == listener);
        }
    }
}
