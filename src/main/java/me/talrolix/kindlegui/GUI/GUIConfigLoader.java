/*
 * Keeps every GUI definition in memory keyed by its id, rebuilding that map from the .yml files in
 * the plugin's guis folder whenever the plugin reload event fires. The commands, GUIParser and
 * GUICreator read definitions through hasGUI, getGUIIds and getGUI, so nothing is available before
 * the first reload event.
 */
package me.talrolix.kindlegui.GUI;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.talrolix.kindlegui.Events.PluginReloadEvent;
import me.talrolix.kindlegui.KindleGUI;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class GUIConfigLoader implements Listener {
    private static GUIConfigLoader instance;

    private KindleGUI kg;

    private Map<String, YamlConfiguration> guiMap = new HashMap<>();

    public static GUIConfigLoader getInstance() {
        if (instance == null) {
            instance = new GUIConfigLoader();
        }

        return instance;
    }

    private GUIConfigLoader() {
        kg = KindleGUI.getInstance();
    }

    public boolean hasGUI(String guiName){
        return guiMap.containsKey(guiName);
    }

    /**
     * Returns the map's live key view in no set order; a view taken before a reload still points
     * at the replaced map.
     */
    public Set<String> getGUIIds(){
        return guiMap.keySet();
    }

    public YamlConfiguration getGUI(String guiName){
        return guiMap.get(guiName);
    }

    @EventHandler
    public void onPluginReload(PluginReloadEvent event){
        File guiFolder = new File(kg.getDataFolder(), "guis");

        // Create guis directory if it does not exist
        guiFolder.mkdirs();

        // Reset the guiMap object
        guiMap = new HashMap<>();

        // Fill the guiMap object with GUIs configs
        File[] guiFiles = guiFolder.listFiles((dir, name) -> name.endsWith(".yml"));

        // There are no gui files
        if (guiFiles == null){
            return;
        }

        YamlConfiguration config;

        // Populate guiMap's files
        for (File file : guiFiles){
            config = new YamlConfiguration();

            try {
                config.load(file);
            } catch (IOException | InvalidConfigurationException e){
                kg.getServer().getConsoleSender().sendMessage("Could not load gui " + file.getName());
                e.printStackTrace();
                // A failing file is reported and skipped so the remaining GUIs still load.
                continue;
            }

            if (config.getString("id") == null){
                kg.getServer().getConsoleSender().sendMessage("Could not load gui " + file.getName() + ": gui has no id");
                continue;
            }

            // When two files share an id, the one listed later replaces the earlier, and listFiles
            // gives no fixed order.
            guiMap.put(config.getString("id"), config);
        }
    }
}
