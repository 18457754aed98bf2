// Stand-in for the Bukkit API's org.bukkit.event.Event: each event type keeps its own HandlerList.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
