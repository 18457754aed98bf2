// Stand-in for the Bukkit API's org.bukkit.entity.Player: a player in the stand-in server, with the
// permission nodes given when joining, an inventory of their own and one open inventory view.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

public class Player extends CommandSender {
    private final UUID uniqueId = UUID.randomUUID();
    private final Inventory inventory = new Inventory(36, "Inventory");
    // With nothing else open, a player's view is the crafting grid above their own inventory
    private final InventoryView craftingView = new InventoryView(new Inventory(5, "Crafting"));
    private InventoryView openInventory = craftingView;

    public Player(Server server, String name, Set<String> permissions) {
        super(server, name, permissions);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[to " + getName() + "] " + message);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        // The view already open is closed first, as a server does
        closeInventory();
        openInventory = new InventoryView(inventory);
        server.print("[" + getName() + " opened] " + inventory);
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory != craftingView) {
            InventoryView view = openInventory;
            openInventory = craftingView;
            server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        }
    }

    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin not registered to send on channel " + channel);
        }

        // BungeeCord messages are a row of UTF strings
        StringBuilder content = new StringBuilder();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                content.append(content.length() == 0 ? "" : " ").append(in.readUTF());
            }
        } catch (IOException e) {
            content.append(" (").append(message.length).append(" bytes)");
        }
        server.print("[plugin message to " + getName() + " on " + channel + "] " + content);
    }
}
