// Stand-in for the Bukkit API's org.bukkit.command.Command: the type handed to command executors.
package org.bukkit.command;

public abstract class Command {
}
