// Stand-in for the Bukkit API's org.bukkit.inventory.Inventory: a titled row of item slots.
package org.bukkit.inventory;

/**
 * A concrete class here, while Bukkit's Inventory is an interface whose instances come from
 * Bukkit.createInventory.
 */
public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\", " + items.length + " slots");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append("\n  slot ").append(i).append(": ").append(items[i]);
            }
        }
        return text.toString();
    }
}
