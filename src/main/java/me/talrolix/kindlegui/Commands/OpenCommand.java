/*
 * Implements /kg open: with no GUI id it lists the GUIs the sender may open, otherwise it checks
 * that the id is loaded in GUIConfigLoader and that the sender passes canOpen, then hands the
 * player to GUICreator. Every check parses the GUI's config afresh through a new GUIParser.
 * Messages and permission names sit in fields filled by onPluginReload, so they are empty until
 * the first reload event.
 */
package me.talrolix.kindlegui.Commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.talrolix.kindlegui.Events.PluginReloadEvent;
import me.talrolix.kindlegui.GUI.GUIConfigLoader;
import me.talrolix.kindlegui.GUI.GUICreator;
import me.talrolix.kindlegui.GUI.GUIParser;
import me.talrolix.kindlegui.KindleGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class OpenCommand implements CommandExecutor, Listener {
    private static OpenCommand instance;
    private KindleGUI kg;

    private String prefix = "";
    private String perm_admin = "";
    private String perm_bypass = "";
    private String msg_no_permission = "";
    private String msg_no_such_gui = "";
    private String msg_only_players = "";
    private String msg_gui_list = "";

    public static OpenCommand getInstance() {
        if (instance == null) {
            instance = new OpenCommand();
        }

        return instance;
    }

    private OpenCommand() {
        kg = KindleGUI.getInstance();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players can open GUIs
        if (!(sender instanceof Player)){
            sender.sendMessage(prefix + msg_only_players);
            return true;
        }

        // If there is only /kg open, list the GUIs that the player can open
        if (args.length < 2) {
            listPlayerAccessibleGUIs(sender);
            return true;
        }

        // /kg open <gui> where the GUI does not exist
        if (!GUIConfigLoader.getInstance().hasGUI(args[1])){
            sender.sendMessage(prefix + msg_no_such_gui);
            return true;
        }

        // Get the GUIParser
        GUIParser guiParser = new GUIParser();

        // Loaded only after hasGUI succeeded, because loadGUI with an unknown id leaves the parser
        // with no config.
        guiParser.loadGUI(args[1]);

        // Deny when the GUI has a permission the player lacks
        if (!canOpen(sender, guiParser)){
            sender.sendMessage(prefix + msg_no_permission);
            return true;
        }

        // All clear! Let's open the GUI
        GUICreator.getInstance().openGUI((Player) sender, args[1]);

        return true;
    }

    /**
     * A sender holding the bypass or admin node passes; otherwise a GUI whose permission is null
     * or empty is open to all; otherwise the sender needs that exact node. Because getPermission
     * defaults to an empty string, a GUI file without a permission key can be opened by anyone,
     * while one with permission: shop.vip needs shop.vip unless bypass or admin is held.
     */
    private boolean canOpen(CommandSender sender, GUIParser guiParser){
        // A player who can bypass may open every GUI
        if (sender.hasPermission(perm_bypass) || sender.hasPermission(perm_admin)){
            return true;
        }

        String perm = guiParser.getPermission();

        return perm == null || perm.isEmpty() || sender.hasPermission(perm);
    }

    /**
     * Uses the same canOpen rule as opening, so the list names only GUIs the sender would be let
     * into.
     */
    private void listPlayerAccessibleGUIs(CommandSender sender){
        List<String> guis = new ArrayList<>();

        // Keep the GUIs that the player may open
        for (String id : GUIConfigLoader.getInstance().getGUIIds()){
            GUIParser guiParser = new GUIParser();
            guiParser.loadGUI(id);

            if (canOpen(sender, guiParser)){
                guis.add(id);
            }
        }

        // Send their ids sorted, in one line
        Collections.sort(guis);
        sender.sendMessage(prefix + msg_gui_list + String.join(", ", guis));
    }

    @EventHandler
    public void onPluginReload(PluginReloadEvent event){
        prefix = kg.translateACC(kg.getConfig().getString("messages.prefix", "&f[&eKindle&7GUI&f] "));

        perm_admin = kg.getConfig().getString("permissions.admin", "kindlegui.admin");
        perm_bypass = kg.getConfig().getString("permissions.bypass", "kindlegui.bypass");

        msg_no_permission = kg.translateACC(kg.getConfig().getString("messages.no_permission", "&cYou do not have the permission to use this command"));
        msg_no_such_gui = kg.translateACC(kg.getConfig().getString("messages.no_such_gui", "&cThis GUI does not exist"));
        msg_only_players = kg.translateACC(kg.getConfig().getString("messages.only_players", "&cOnly players can use this command"));
        msg_gui_list = kg.translateACC(kg.getConfig().getString("messages.gui_list", "&fGUIs you can open: &e"));
    }
}
