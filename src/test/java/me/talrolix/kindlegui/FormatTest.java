/*
 * Checks Format.f on a string, an array and a list, and that Format.papi fills placeholders only
 * while setPapiEnabled(true) is in force.
 */
package me.talrolix.kindlegui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import me.talrolix.kindlegui.Helpers.Format;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class FormatTest {

    @Test
    void fTranslatesColourCodes() {
        String[] raw = {"&aA", "&bB"};
        assertEquals("§aHi", Format.f("&aHi"));
        assertArrayEquals(new String[]{"§aA", "§bB"}, Format.f(raw));
        // The source array keeps its & codes, so f(String[]) gives its result in a new array.
        assertEquals("&aA", raw[0]);
        assertEquals(List.of("§cC"), Format.f(List.of("&cC")));
    }

    @Test
    void papiFillsPlaceholdersOnlyWhenEnabled() {
        Player player = new Player(null, "Hal", Set.of());
        assertEquals("Hi %player_name%", Format.papi(player, "Hi %player_name%"));
        Format.setPapiEnabled(true);
        try {
            assertEquals("Hi Hal", Format.papi(player, "Hi %player_name%"));
            assertEquals(List.of("Hi Hal"), Format.papi((CommandSender) player, List.of("Hi %player_name%")));
        } finally {
            // Switched back off so the static setting cannot leak into other tests.
            Format.setPapiEnabled(false);
        }
    }
}
