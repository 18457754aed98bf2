package me.talrolix.kindlegui.GUI;

import java.util.HashMap;
import java.util.Map;

import me.talrolix.kindlegui.KindleGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Tracks at most one OpenGUI per player, keyed by the UUID string.
 */
public class GUICreator implements Listener {
    private static GUICreator instance;

    private KindleGUI kg;

    private Map<String, OpenGUI> openGuis = new HashMap<>();

    public static GUICreator getInstance() {
        if (instance == null) {
            instance = new GUICreator();
        }

        return instance;
    }

    private GUICreator() {
        kg = KindleGUI.getInstance();
    }

    /**
     * Returns false only for an unknown name. It still returns true when open() fails.
     */
    public boolean openGUI(Player player, String guiName) {
        // Only known GUIs can be opened
        if (!GUIConfigLoader.getInstance().hasGUI(guiName)) {
            return false;
        }

        // A new parser for each opening, so its item cache belongs to this view and reflects the
        // config at open time.
        GUIParser guiParser = new GUIParser();
        guiParser.loadGUI(guiName);

        // Create an OpenGUI to manage the GUI when opened
        OpenGUI openGui = new OpenGUI();
        openGui.setGuiParser(guiParser);
        openGui.setPlayer(player);

        // Open up the GUI
        if (openGui.open()) {
            // Set what action needs to be done when the GUI gets closed
            openGui.setOnCloseCallback(new Runnable() {
                // Unregistering stops a closed GUI from still receiving click and close events.
                // Removing it from the map drops the last reference kept here.
                @Override
                public void run() {
                    // Unregister all events for this OpenGUI
                    HandlerList.unregisterAll(openGui);

                    // Remove the OpenGUI from the openGUI map
                    openGuis.remove(player.getUniqueId().toString());
                }
            });

            // Register listener for this instance
            kg.getServer().getPluginManager().registerEvents(openGui, kg);

            // Store the player's OpenGUI
            openGuis.put(player.getUniqueId().toString(), openGui);
        }

        return true;
    }
}
