// Stand-in for PlaceholderAPI's me.clip.placeholderapi.PlaceholderAPI: fills %player_name% from the
// player given and leaves every other placeholder as written.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return player == null ? text : text.replace("%player_name%", player.getName());
    }

    public static List<String> setPlaceholders(Player player, List<String> text) {
        List<String> filled = new ArrayList<>();
        for (String line : text) {
            filled.add(setPlaceholders(player, line));
        }
        return filled;
    }
}
