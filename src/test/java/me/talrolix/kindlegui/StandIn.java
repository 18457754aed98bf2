/*
 * One in-memory buffer takes everything the server prints, and run clears it before handing its
 * lines to StandInServer.handle, so a test sees only its own output. Players, GUI files and loaded
 * GUIs carry over between tests because the server is built once.
 */
package me.talrolix.kindlegui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

/**
 * Starts the stand-in server once per JVM in a temporary folder, with the plugin from target/classes,
 * as the README's start command does with the jar. The shop and vip GUIs are there before the start.
 */
public final class StandIn {
    public static final String PREFIX = "§f[§eKindle§7GUI§f] ";
    public static final String NO_PERMISSION = PREFIX + "§cYou do not have the permission to use this command";
    public static final File DATA;

    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private static final StandInServer server;

    static {
        try {
            File folder = Files.createTempDirectory("kindlegui").toFile();
            DATA = new File(folder, "plugins/KindleGUI");
            // The DIRT entry's amount is text, which OpenGUITest expects the plugin to reject.
            writeGui("shop", String.join("\n",
                    "id: shop",
                    "name: '&6Shop'",
                    "items:",
                    "  - {material: DIAMOND, data: 0, amount: 2, slot: 11, name: '&bDiamonds', lore: ['&7Shiny'],",
                    "     actions: ['[message] &aThanks', '[broadcast] &eSold', '[console] kg reload', '[command] kg reload', '[bungee] lobby']}",
                    "  - {material: STONE, data: 0, amount: 1, slot: 13, name: Plain}",
                    "  - {material: DIRT, data: 0, amount: many, slot: 15, name: Broken}"));
            writeGui("vip", "id: vip\nname: VIP\nslots: 9\npermission: shop.vip\n");
            server = new StandInServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
            // Loaded only after shop.yml and vip.yml exist, so they are read at start.
            server.loadPlugin(new File("target/classes"));
        } catch (Exception e) {
            // Any failure here fails class initialisation, so every test using StandIn errors out.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static File writeGui(String name, String yaml) throws IOException {
        File file = new File(DATA, "guis/" + name + ".yml");
        // Creates guis on first use; an existing file of that name is overwritten.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml);
        return file;
    }

    /**
     * Runs console lines and gives back what the server printed meanwhile.
     */
    public static String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Each part is searched from the end of the previous match, so parts may not overlap: in
     * "aXbX", "X","X" match at 1 and then 3, and a third "X" fails.
     */
    public static void assertInOrder(String output, String... parts) {
        int at = 0;
        for (String part : parts) {
            at = output.indexOf(part, at);
            assertTrue(at >= 0, "missing or out of order: " + part + "\nin:\n" + output);
            at += part.length();
        }
    }
}
