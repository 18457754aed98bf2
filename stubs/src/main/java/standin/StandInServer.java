// Stand-in for a Bukkit server (the host program, which no registry serves): loads a plugin jar as a
// server does (plugin.yml, main class, onEnable) and runs console lines. "join", "Steve: <command>",
// "click" and "close" lines act for players (the README lists them); any other line is run by the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final File folder;
    private final Server server;

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.server = new Server(out);
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        StandInServer standIn = new StandInServer(new File("."), out);
        for (String jar : args) {
            standIn.loadPlugin(new File(jar));
        }

        // Console lines until "stop" or the end of input
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                if (!line.isBlank()) {
                    standIn.handle(line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
    }

    /**
     * Takes a plugin jar, or a folder of classes, holding plugin.yml.
     */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
        URL descriptionFile = loader.findResource("plugin.yml");
        if (descriptionFile == null) {
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }

        Map<?, ?> description;
        try (InputStream in = descriptionFile.openStream()) {
            description = new Yaml().load(in);
        }

        // Create the main class, hand it its server and data folder, and enable it
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(server, new File(folder, "plugins/" + description.get("name")), description);
        plugin.onEnable();
        return plugin;
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");

        // "Steve: kg open shop" is typed by Steve
        if (words[0].endsWith(":")) {
            String command = line.substring(line.indexOf(':') + 1).trim();
            player(words[0].substring(0, words[0].length() - 1)).performCommand(command.startsWith("/") ? command.substring(1) : command);
        } else if (words[0].equals("join")) {
            server.addPlayer(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
        } else if (words[0].equals("click")) {
            click(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].equals("close")) {
            player(words[1]).closeInventory();
        } else {
            server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private void click(Player player, String[] args) {
        InventoryView view = player.getOpenInventory();
        boolean own = args[0].equals("own");
        int at = own ? 1 : 0;
        int slot = Integer.parseInt(args[at]);
        InventoryAction action = args.length > at + 1 ? InventoryAction.valueOf(args[at + 1]) : InventoryAction.PICKUP_ALL;
        Inventory clicked = own ? player.getInventory() : slot == -999 ? null : view.getTopInventory();

        InventoryClickEvent event = new InventoryClickEvent(view, clicked, slot, action);
        server.getPluginManager().callEvent(event);
        server.print("[click " + (event.isCancelled() ? "cancelled" : "not cancelled") + "]");
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " has joined");
        }
        return player;
    }
}
