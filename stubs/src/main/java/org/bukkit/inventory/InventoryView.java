// Stand-in for the Bukkit API's org.bukkit.inventory.InventoryView: the inventory a player has open
// (the top one) above the player's own.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }
}
