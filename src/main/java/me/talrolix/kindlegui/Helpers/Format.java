/*
 * Turns '&' colour codes into Bukkit chat colours and, once setPapiEnabled(true) has been called,
 * resolves PlaceholderAPI placeholders for a player. A static flag is shared by every papi
 * overload, so it governs all placeholder handling. The CommandSender overloads narrow the sender
 * to a Player, or pass null, and then delegate.
 */
package me.talrolix.kindlegui.Helpers;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Format {

    /**
     * Starts false, so papi returns its input unchanged until the flag is enabled.
     */
    private static boolean papiEnabled = false;

    public static void setPapiEnabled(boolean papiEnabled) {
        Format.papiEnabled = papiEnabled;
    }

    public static String f(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static String[] f(String[] message) {
        // Cloning leaves the caller's array unmodified.
        message = message.clone();
        for (int i = 0; i < message.length; i++) {
            message[i] = f(message[i]);
        }
        return message;
    }

    public static List<String> f(List<String> message) {
        // Copying leaves the caller's list unchanged and lets unmodifiable lists be passed in.
        message = new ArrayList<>(message);
        for (int i = 0; i < message.size(); i++) {
            message.set(i, f(message.get(i)));
        }
        return message;
    }

    public static String papi(Player player, String message) {
        if (papiEnabled) {
            return PlaceholderAPI.setPlaceholders(player, message);
        }
        return message;
    }

    public static String papi(CommandSender sender, String message) {
        // A sender that is not a player, such as the console, is resolved with a null player.
        Player player = null;
        if (sender instanceof Player) {
            player = (Player) sender;
        }
        return papi(player, message);
    }

    public static List<String> papi(Player player, List<String> message) {
        // When disabled, the same list instance is returned rather than a copy.
        if (papiEnabled) {
            return PlaceholderAPI.setPlaceholders(player, message);
        }
        return message;
    }

    public static List<String> papi(CommandSender sender, List<String> message) {
        Player player = null;
        if (sender instanceof Player) {
            player = (Player) sender;
        }
        return papi(player, message);
    }

}
