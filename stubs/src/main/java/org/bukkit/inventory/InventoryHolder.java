// Stand-in for the Bukkit API's org.bukkit.inventory.InventoryHolder: what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
