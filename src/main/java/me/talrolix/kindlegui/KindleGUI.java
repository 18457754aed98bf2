/*
 * Plugin entry point: onEnable stores the shared instance, points /kindlegui and /kg at
 * MainCommand, registers the plugin and its singletons as listeners, opens the BungeeCord outgoing
 * channel and then fires the reload event so every listener loads its settings. The translateACC
 * overloads turn & colour codes into Minecraft colour codes for a string, an array or a list.
 */
package me.talrolix.kindlegui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.talrolix.kindlegui.Commands.MainCommand;
import me.talrolix.kindlegui.Commands.OpenCommand;
import me.talrolix.kindlegui.Events.PluginReloadEvent;
import me.talrolix.kindlegui.GUI.GUIConfigLoader;
import me.talrolix.kindlegui.GUI.GUICreator;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class KindleGUI extends JavaPlugin implements Listener {

    private static KindleGUI instance;

    public static KindleGUI getInstance() {
        return instance;
    }

    public void onEnable() {
        // Must come first: the singletons' constructors, reached through the getInstance calls
        // below, copy this reference.
        instance = this;

        // Register commands
        this.getCommand("kindlegui").setExecutor(MainCommand.getInstance());
        this.getCommand("kg").setExecutor(MainCommand.getInstance());

        // Register listeners
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(MainCommand.getInstance(), this);
        getServer().getPluginManager().registerEvents(OpenCommand.getInstance(), this);
        getServer().getPluginManager().registerEvents(GUIConfigLoader.getInstance(), this);
        getServer().getPluginManager().registerEvents(GUICreator.getInstance(), this);

        // Register outgoing BungeeCord channel
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        // Call plugin reload event so all listeners load their configs
        PluginReloadEvent.callEvent();
    }

    /**
     * LOWEST priority runs before the other listeners' default-priority handlers, so config.yml is
     * reread before they query getConfig.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPluginReload(PluginReloadEvent event){
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()){
            // Copied from the jar only when missing, so an edited config is not overwritten even
            // though replace is true.
            saveResource("config.yml", true);
        }

        reloadConfig();
    }

    /**
     * Replaces & followed by a valid colour or format code with the section sign, e.g. &e becomes
     * yellow; any other & stays as it is.
     */
    public String translateACC(String text){
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String[] translateACC(String[] texts){
        // Works on a copy so the array passed in keeps its raw codes.
        String[] tmp = texts.clone();
        for (int i = 0; i < tmp.length; i++){
            tmp[i] = this.translateACC(tmp[i]);
        }
        
        return tmp;
    }

    public List<String> translateACC(List<String> texts){
       // Copies into a new ArrayList so the caller's list is left unchanged and a mutable list is
       // returned even for a fixed-size input.
       List<String> tmp = new ArrayList<>(texts);

       for (int i = 0; i < tmp.size(); i++){
           tmp.set(i, this.translateACC(tmp.get(i)));
       }

       return tmp;
    }
}
