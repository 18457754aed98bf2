/*
 * Wraps one GUI's YamlConfiguration, looked up by id from GUIConfigLoader, and turns it into what
 * opening needs: title, slot count, required permission and the item list. loadGUI has to run
 * first; before that, or after loading an id GUIConfigLoader does not hold, the config is null and
 * every getter fails. getItems builds its list once per parser instance and returns that same list
 * afterwards.
 */
package me.talrolix.kindlegui.GUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

public class GUIParser {
    YamlConfiguration guiConfig;

    private List<GUIParserItem> cachedItems;

    public void loadGUI(String guiName){
        // Set the corresponding GUI config to this instance
        guiConfig = GUIConfigLoader.getInstance().getGUI(guiName);
    }

    // Methods to return specific data from the YamlConfiguration gui
    public String getID() { return guiConfig.getString("id", ""); }
    public String getName() { return guiConfig.getString("name", ""); }
    /**
     * A GUI without a slots key gets 27, three rows of nine.
     */
    public Integer getSlots() { return guiConfig.getInt("slots", 27); }
    public String getPermission() {
        // Defaults to an empty string so OpenCommand.canOpen treats a missing permission as open
        // to everyone.
        return guiConfig.getString("permission", "");
    }

    /**
     * Fields are read in a fixed order, material, data, amount, slot, name, lore, actions, and the
     * first failure skips the whole item with only that error logged. Material must match a
     * Material constant name exactly, so STONE works but stone does not; data, amount and slot go
     * through Integer.valueOf, so "5" parses while "5.0" or a missing key is rejected.
     */
    public List<GUIParserItem> getItems(){
        // Return the cached result if there is one
        if (cachedItems != null){
            return cachedItems;
        }

        List<GUIParserItem> items = new ArrayList<>();
        List<Map<?, ?>> rawItems = guiConfig.getMapList("items");
        Map<?, ?> rawItem;
        for (int i = 0; i < rawItems.size(); i++){
            rawItem = rawItems.get(i);
            GUIParserItem item = new GUIParserItem();

            // Try to load material
            try{
                Material material = Material.valueOf(rawItem.get("material").toString());
                item.setMaterial(material);
            } catch (IllegalArgumentException | NullPointerException error){
                sendItemLoadError(i, "invalid or empty material name");
                continue;
            }

            // Try to load data
            try{
                item.setData(Integer.valueOf(rawItem.get("data").toString()));
            } catch (Exception error){
                sendItemLoadError(i, "invalid or empty material data value");
                continue;
            }

            // Try to load amount
            try{
                item.setAmount(Integer.valueOf(rawItem.get("amount").toString()));
            } catch (Exception error){
                sendItemLoadError(i, "invalid or empty amount");
                continue;
            }

            // Try to load slot
            try{
                item.setSlot(Integer.valueOf(rawItem.get("slot").toString()));
            } catch (Exception error){
                sendItemLoadError(i, "invalid or empty slot");
                continue;
            }

            // Try to load name
            try{
                item.setName(rawItem.get("name").toString());
            } catch (Exception error){
                sendItemLoadError(i, "invalid or empty name");
                continue;
            }

            // Try to load lore
            try{
                // The cast is unchecked, so it throws only when lore is present but not a list; a
                // missing lore key stores null without an error.
                List<String> lore = (List<String>)rawItem.get("lore");
                item.setLore(lore);
            } catch (Exception error){
                sendItemLoadError(i, "invalid lore");
                continue;
            }

            // Try to load actions
            try{
                // Same rule as lore: a missing actions key leaves the item's actions null.
                List<String> actions = (List<String>)rawItem.get("actions");
                item.setActions(actions);
            } catch (Exception error){
                sendItemLoadError(i, "invalid actions");
                continue;
            }

            items.add(item);
        }

        // Cache items
        cachedItems = items;

        // Return the items
        return items;
    }

    /**
     * itemIndex is zero-based; one is added so the first entry in items is reported as item #1.
     */
    private void sendItemLoadError(Integer itemIndex, String error){
        Bukkit.getConsoleSender().sendMessage("[KindleGUI] Unable to load item #" + (itemIndex + 1) + " from gui " + getID() + ": " + error + ". Ignoring it.");
    }
}
