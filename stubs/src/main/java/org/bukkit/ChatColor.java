// Stand-in for the Bukkit API's org.bukkit.ChatColor, with the one member the plugin calls.
package org.bukkit;

public final class ChatColor {
    public static final char COLOR_CHAR = '\u00A7';

    private static final String CODES = "0123456789abcdefklmnorx";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder text = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < text.length(); i++) {
            char code = Character.toLowerCase(text.charAt(i + 1));
            // Only the alternate char followed by a known code becomes a colour code
            if (text.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
                text.setCharAt(i, COLOR_CHAR);
                text.setCharAt(i + 1, code);
            }
        }
        return text.toString();
    }
}
