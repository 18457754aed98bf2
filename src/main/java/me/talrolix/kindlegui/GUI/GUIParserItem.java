package me.talrolix.kindlegui.GUI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

/**
 * One item of a GUI, as GUIParser read it from the YAML.
 */
public class GUIParserItem {
    private Material material;
    private Integer data;
    private Integer amount;
    private Integer slot;
    private String name;
    private List<String> lore;
    private List<String> actions;

    public void setMaterial(Material material) { this.material = material; }
    public void setData(Integer data) { this.data = data; }
    public void setAmount(Integer amount) { this.amount = amount; }
    public void setSlot(Integer slot) { this.slot = slot; }
    public void setName(String name) { this.name = name; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public void setActions(List<String> actions) { this.actions = actions; }

    public Material getMaterial() { return material; }
    public Integer getAmount() { return amount; }
    public Integer getSlot() { return slot; }
    public String getName() { return name; }
    /**
     * Lore and actions may be left out of the YAML, so a missing one gives an empty list.
     */
    public List<String> getLore() { return lore != null ? lore : new ArrayList<>(); }
    public List<String> getActions() { return actions != null ? actions : new ArrayList<>(); }
}
