package me.talrolix.kindlegui.GUI;

import java.util.List;

import me.talrolix.kindlegui.Helpers.BungeeCord;
import me.talrolix.kindlegui.KindleGUI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One GUI shown to one player. It is registered only while open, yet it receives every click and
 * close on the server, so each handler first checks that the event concerns this inventory.
 */
public class OpenGUI implements Listener {

    public void setGuiParser(GUIParser guiParser) {
        this.guiParser = guiParser;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setOnCloseCallback(Runnable callback) {
        this.callback = callback;
    }

    private KindleGUI kg = KindleGUI.getInstance();

    private GUIParser guiParser;
    private Player player;
    private Runnable callback;

    private Inventory inventory;
    private InventoryView inventoryView;

    public boolean open() {
        // Both setters must run first. Otherwise nothing opens, and GUICreator registers no
        // listener.
        if (guiParser == null || player == null) return false;

        // Get the items from the parser
        List<GUIParserItem> items = guiParser.getItems();

        // Build the inventory
        inventory = buildInventory(items);

        // Open the inventory
        inventoryView = player.openInventory(inventory);

        return true;
    }

    /**
     * The slot count must suit Bukkit.createInventory, which accepts only multiples of 9 up to 54,
     * for example 27 or 54.
     */
    private Inventory buildInventory(List<GUIParserItem> items) {
        // Create the inventory object
        Inventory inventory = Bukkit.createInventory(null, guiParser.getSlots(), kg.translateACC(guiParser.getName()));

        // Populate the inventory object with the items
        for (GUIParserItem item : items) {
            ItemStack itemStack = createItem(item);

            // Slots are 0-based. When two items share a slot, the later one is what shows.
            inventory.setItem(item.getSlot(), itemStack);
        }

        return inventory;
    }

    private ItemStack createItem(GUIParserItem parserItem) {
        ItemStack item = new ItemStack(parserItem.getMaterial(), parserItem.getAmount());
        ItemMeta meta = item.getItemMeta();

        // Set meta data
        meta.setDisplayName(kg.translateACC(parserItem.getName()));
        meta.setLore(kg.translateACC(parserItem.getLore()));

        // Set new meta of item
        item.setItemMeta(meta);

        return item;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // If the player clicked items around in his own inventory, stop him
        if (player.getInventory().equals(event.getClickedInventory()) && event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
            // Cancelled before the GUI check below, which would otherwise return early for this
            // inventory.
            event.setCancelled(true);
            return;
        }

        // Stop if the player didn't interact with the GUI inventory (clicks outside have no clicked inventory)
        if (event.getClickedInventory() == null || !event.getClickedInventory().equals(this.inventory)) {
            // Clicks in the player's own inventory are left alone, apart from the case above.
            return;
        }

        // Stop the interaction to avoid the player taking out items inside the GUI
        event.setCancelled(true);

        // Stop if the player did not pick up an item
        if (event.getAction() != InventoryAction.PICKUP_ALL && event.getAction() != InventoryAction.PICKUP_HALF && event.getAction() != InventoryAction.PICKUP_ONE && event.getAction() != InventoryAction.PICKUP_SOME) {
            // Other actions, such as drops or swaps inside the GUI, stay cancelled but run
            // nothing.
            return;
        }

        // Get the slot that the player interacted with
        int clickedSlot = event.getSlot();

        // Loop the configured items to see if action needs to be run
        List<GUIParserItem> items = guiParser.getItems();

        // Only the first configured item in the clicked slot runs, once per click.
        for (GUIParserItem item : items) {
            // Found the actions, run it
            if (item.getSlot().equals(clickedSlot)) {
                // Run all the actions
                executeActions(item.getActions());
                break;
            }
        }
    }

    /**
     * Each tag needs its trailing space, for example "[message] &aHi". replace removes every
     * occurrence of the tag, not only the leading one. Unknown prefixes are ignored.
     */
    private void executeActions(List<String> actions) {
        for (String action : actions) {
            // Send this player to another BungeeCord server
            if (action.startsWith("[bungee] ")) {
                BungeeCord.getInstance().sendPlayerToServer(player, action.replace("[bungee] ", ""));
                continue;
            }

            // Send a message to the player
            if (action.startsWith("[message] ")) {
                player.sendMessage(kg.translateACC(action.replace("[message] ", "")));
                continue;
            }

            // Send a server-wide message
            if (action.startsWith("[broadcast] ")) {
                Bukkit.broadcastMessage(kg.translateACC(action.replace("[broadcast] ", "")));
                continue;
            }

            // Run a command through the console
            if (action.startsWith("[console] ")) {
                // Runs with console rights, whatever the player's own permissions are.
                kg.getServer().dispatchCommand(kg.getServer().getConsoleSender(), action.replace("[console] ", ""));
                continue;
            }

            // Run a command as if the player did from chat
            if (action.startsWith("[command] ")) {
                // Runs under the player's own permissions.
                player.performCommand(action.replace("[command] ", ""));
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Matching the exact view opened in open() keeps closes of other inventories, including
        // other players' GUIs, from running this callback.
        if (event.getView().equals(this.inventoryView)) {
            // GUICreator sets this callback only after a successful open. It unregisters this
            // listener.
            this.callback.run();
        }
    }
}
