/*
 * Handles the /kindlegui and /kg command root: it answers help and reload itself and forwards /kg
 * open to OpenCommand. The prefix, admin permission and message fields stay empty strings until
 * onPluginReload runs, which KindleGUI triggers at the end of onEnable and the reload subcommand
 * triggers again. One shared instance serves as both executor and listener, so the executor reads
 * what the listener loaded.
 */
package me.talrolix.kindlegui.Commands;

import me.talrolix.kindlegui.Events.PluginReloadEvent;
import me.talrolix.kindlegui.KindleGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MainCommand implements CommandExecutor, Listener {
    private static MainCommand instance;
    private KindleGUI kg;

    private String prefix = "";
    private String perm_admin = "";
    private String msg_no_permission = "";
    private String msg_no_such_command = "";
    private String msg_plugin_reloaded = "";

    public static MainCommand getInstance() {
        if (instance == null) {
            instance = new MainCommand();
        }

        return instance;
    }

    /**
     * Reads KindleGUI.getInstance(), so the first getInstance call must come after onEnable has
     * stored the plugin instance, or kg would stay null.
     */
    private MainCommand() {
        kg = KindleGUI.getInstance();
    }

    /**
     * Subcommands are matched with equals, so case matters: "/kg Reload" gets the unknown-command
     * message. Every branch returns true, or OpenCommand's result, which is also always true, so
     * Bukkit never prints the usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Display help if command pattern is /kg or /kg help
        if (args.length < 1 || args[0].equals("help")){
            if (sender.hasPermission(perm_admin)){
                showHelp(sender);
            } else {
                sender.sendMessage(prefix + msg_no_permission);
            }
            return true;
        }

        // Reload the plugin (kg reload)
        if (args[0].equals("reload")){
            if (sender.hasPermission(perm_admin)){
                // Fire the "global" reload event, which will trigger other classes
                // in the plugin update their config data
                PluginReloadEvent.callEvent();

                // Sent after the event, so prefix and message already come from the newly loaded
                // config.
                sender.sendMessage(prefix + msg_plugin_reloaded);
            } else {
                sender.sendMessage(prefix + msg_no_permission);
            }
            return true;
        }

        // Pass to OpenCommand if pattern is /kg open <gui>
        if (args[0].equals("open")){
            // args is passed unchanged, so OpenCommand finds the GUI id at args[1], right after
            // "open".
            return OpenCommand.getInstance().onCommand(sender, cmd, label, args);
        }

        // Unknown command if none of the above matched
        sender.sendMessage(prefix + msg_no_such_command);

        return true;
    }

    private void showHelp(CommandSender sender){
        String[] helpMessage = new String[]{
                "",
                "&e>> &fThank you for using &eKindle&7GUI&f !",
                "",
                "Help:",
                "&e/kg&f: Main KindleGUI command",
                "&e/kg help&f: This help message",
                "&e/kg reload&f: Reload the plugin",
                "&e/kg open <gui>&f: Open the GUIParser <gui>",
                ""
        };

        // Replace color codes
        helpMessage = kg.translateACC(helpMessage);

        // Send the help message to the player
        sender.sendMessage(helpMessage);
    }

    @EventHandler
    public void onPluginReload(PluginReloadEvent event){
        // Each key falls back to a built-in default when missing; the admin permission is not
        // colour-translated because it is a node name, not display text.
        prefix = kg.translateACC(kg.getConfig().getString("messages.prefix", "&f[&eKindle&7GUI&f] "));

        perm_admin = kg.getConfig().getString("permissions.admin", "kindlegui.admin");

        msg_no_permission = kg.translateACC(kg.getConfig().getString("messages.no_permission", "&cYou do not have the permission to use this command"));
        msg_no_such_command = kg.translateACC(kg.getConfig().getString("messages.no_such_command", "&cUnknown command"));
        msg_plugin_reloaded = kg.translateACC(kg.getConfig().getString("messages.plugin_reloaded", "&fPlugin has been reloaded"));
    }
}
