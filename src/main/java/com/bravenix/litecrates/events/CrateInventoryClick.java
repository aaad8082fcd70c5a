/*
 * Locks crate GUIs. On every inventory click it reads the crate names from crates.yml and cancels
 * the click when the open view's title equals one of them, so items cannot be taken out or moved.
 */
package com.bravenix.litecrates.events;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * This event will prevent the player from being able to click an item inside of a crate GUI.
 */
public class CrateInventoryClick implements Listener
{

    @EventHandler
    public void inventoryClickEvent(InventoryClickEvent e)
    {

        File cratesFile = new File("plugins/LiteCrates/crates.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);

        List<String> types = new ArrayList<>();
        List<String> typeNames = new ArrayList<>();
        List<String> typeItem = new ArrayList<>();
        int amount = 0;

        for (String keys : config.getConfigurationSection("crates").getKeys(false)) {
            types.add(keys);
            typeNames.add(config.getString("crates." + keys + ".name"));
            typeItem.add((String) config.get("crates." + keys + ".material"));
            amount += 1;
        }

        // If several crates share a name, the same event is simply cancelled more than once.
        for(int i = 0; i < amount; i++){
            // Names are stored with '&' colour codes, so '&6Vote' is compared as '§6Vote' against
            // the displayed title.
            if(e.getView().getTitle().equals(typeNames.get(i).replace("&", "§"))){
                e.setCancelled(true);
            }
        }
    }

}
