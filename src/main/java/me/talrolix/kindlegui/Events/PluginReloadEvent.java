package me.talrolix.kindlegui.Events;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired on enable and by /kg reload, so every listener reloads its config data.
 */
public class PluginReloadEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public static void callEvent() {
        Bukkit.getServer().getPluginManager().callEvent(new PluginReloadEvent());
    }
}
