// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryClickEvent: a click in an open view.
// getInventory() is the view's top inventory; getClickedInventory() is the one clicked, null outside.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final InventoryView view;
    private final Inventory clickedInventory;
    private final int slot;
    private final InventoryAction action;
    private boolean cancelled;

    /**
     * Bukkit's constructor takes a raw view slot and derives the clicked inventory and its slot
     * from the view, while this stub takes both as given and checks neither.
     */
    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot, InventoryAction action) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.action = action;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
