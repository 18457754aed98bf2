// Stand-in for the Bukkit API's org.bukkit.command.CommandSender: one plain class, which is also the
// console. The console (no permission set) has every permission, as an operator does.
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Server;

public class CommandSender {
    protected final Server server;
    private final String name;
    private final Set<String> permissions;

    public CommandSender(Server server, String name, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return permissions == null || permissions.contains(name);
    }

    public void sendMessage(String message) {
        server.print(message);
    }

    public void sendMessage(String[] messages) {
        for (String message : messages) {
            sendMessage(message);
        }
    }
}
