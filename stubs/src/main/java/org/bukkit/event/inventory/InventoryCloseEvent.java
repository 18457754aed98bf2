// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

/**
 * Lacks Bukkit's getPlayer(), and the view records no player.
 */
public class InventoryCloseEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final InventoryView view;

    public InventoryCloseEvent(InventoryView view) {
        this.view = view;
    }

    public InventoryView getView() {
        return view;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
