// Stand-in for the Bukkit API's org.bukkit.Server: one plain class holding the console, the players,
// the plugin commands, the plugin manager and the messenger. It prints every line that reaches the
// console or a player.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public class Server {
    private final PrintStream out;
    private final CommandSender console = new CommandSender(this, "CONSOLE", null);
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server(PrintStream out) {
        this.out = out;
    }

    public void print(String line) {
        out.println(line);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public Player getPlayerExact(String name) {
        // Case-sensitive in this stub, unlike Bukkit, which matches the name ignoring case.
        return players.get(name);
    }

    public Player addPlayer(String name, Set<String> permissions) {
        Player player = new Player(this, name, permissions);
        players.put(name, player);
        return player;
    }

    public void registerCommand(String name, PluginCommand command) {
        commands.put(name.toLowerCase(), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Reaches every player whatever their nodes, unlike Bukkit, which sends only to holders of
     * bukkit.broadcast.user.
     */
    public int broadcastMessage(String message) {
        // Every player and the console get it
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }
}
