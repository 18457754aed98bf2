// Stand-in for the Bukkit API's org.bukkit.plugin.PluginManager: registers listeners' @EventHandler
// methods in the HandlerList of their event type and calls events through it.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1) {
                continue;
            }

            // Each event type has its HandlerList behind a static getHandlerList()
            try {
                HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                handlers.register(listener, method, annotation.priority());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(plugin.getName() + " listens to an event without getHandlerList: " + method, e);
            }
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }
}
