/*
 * Handles two kinds of block placement through two handlers on the same BlockPlaceEvent.
 * keyPlaceEvent cancels placing any item named like a crate key, so keys stay in hand for
 * CrateClickEvent. openerPlaceEvent turns a block named like a crate's opener into that crate's
 * opener. It builds a hologram above the block, records the block's coordinates and world under
 * the crate key in locations.yml, and tells the player. Each crate type can have only one opener
 * at a time, because the location entry is keyed by crate and is cleared only when the opener is
 * broken.
 */
package com.bravenix.litecrates.events;

import com.bravenix.litecrates.MainHandler;
import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This event will be called whenever a player places either a crate key or a crate opener.
 * If the player places a crate key it will cancel the event (Prevents the item PLACING itself).
 * If the player places a crate opener, it checks if it can creat the opener.
 */
public class CratePlaceEvent implements Listener
{

    /**
     * Owner of the created holograms, which CrateBreakEvent later finds through
     * HologramsAPI.getHolograms.
     */
    private MainHandler plugin;

    public CratePlaceEvent(MainHandler plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void keyPlaceEvent(BlockPlaceEvent e)
    {
        File cratesFile = new File("plugins/LiteCrates/crates.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);
        List<String> crateNames = new ArrayList<>();
        int amount = 0;
        for (String keys : config.getConfigurationSection("crates").getKeys(false)) {
            // Names are translated from '&' codes before the comparison because an item's display
            // name holds the section-sign form.
            crateNames.add(ChatColor.translateAlternateColorCodes('&', config.getString("crates." + keys + ".name")));
            amount += 1;
        }

        for (int i = 0; i < amount; i++) {
            if (crateNames.get(i).equals(e.getItemInHand().getItemMeta().getDisplayName())) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void openerPlaceEvent(BlockPlaceEvent e)
    {
        File cratesFile = new File("plugins/LiteCrates/crates.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);

        File locationsFile = new File("plugins/LiteCrates/locations.yml");
        YamlConfiguration locations = YamlConfiguration.loadConfiguration(locationsFile);

        File messagesFile = new File("plugins/LiteCrates/messages.yml");
        YamlConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);

        List<String> crateDisplayNames = new ArrayList<>();
        List<String> crateNames = new ArrayList<>();
        int amount = 0;

        for (String keys : config.getConfigurationSection("crates").getKeys(false)) {
            // Opener names come from crates.<key>.opener.name, which is separate from the key name
            // checked in keyPlaceEvent.
            crateDisplayNames.add(ChatColor.translateAlternateColorCodes('&', config.getString("crates." + keys + ".opener.name")));
            crateNames.add(keys);
            amount += 1;
        }

        for (int i = 0; i < amount; i++) {
            if (crateDisplayNames.get(i).equals(e.getItemInHand().getItemMeta().getDisplayName())) {
                // An existing entry under the crate key means an opener of this type is already
                // placed, so this placement is refused below.
                if(!locations.contains(crateNames.get(i))) {
                    // A block location points at the block's corner. Adding +0.5 on x and z
                    // centres the hologram, and +2.5 lifts it above the block, inside the 2.6
                    // radius that CrateBreakEvent searches.
                    Location where = e.getBlockPlaced().getLocation().add(0.5, 2.5, 0.5);
                    Hologram hologram = HologramsAPI.createHologram(plugin, where);
                    for(String s : config.getStringList("crates." + crateNames.get(i) + ".opener.holograms")){
                        hologram.appendTextLine(ChatColor.translateAlternateColorCodes('&', s));
                    }
                    try {
                        // A missing or unknown hologram-item name can make building the ItemStack
                        // throw. Any exception is swallowed, so the hologram keeps only its text
                        // lines.
                        hologram.appendItemLine(new ItemStack(Material.getMaterial(config.getString("crates." + crateNames.get(i) + ".opener.hologram-item"))));
                    }catch(Exception ex){

                    }
                    // CrateClickEvent and CrateBreakEvent compare these coordinates exactly to
                    // recognise the opener.
                    locations.set(crateNames.get(i) + ".location.x", e.getBlockPlaced().getLocation().getX());
                    locations.set(crateNames.get(i) + ".location.y", e.getBlockPlaced().getLocation().getY());
                    locations.set(crateNames.get(i) + ".location.z", e.getBlockPlaced().getLocation().getZ());
                    locations.set(crateNames.get(i) + ".location.world", e.getBlockPlaced().getLocation().getWorld().getName());


                    try {
                        // A failed save is only logged; the hologram stays and the placed message
                        // is still sent.
                        locations.save(locationsFile);
                    } catch (IOException ex) {
                        Bukkit.getLogger().info("LiteCrates has failed to save a crate opener location!");
                    }
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("messages.opener.placed")).replaceAll("%crate%", crateNames.get(i)));
                }else{
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("messages.opener.already-placed")).replaceAll("%crate%", crateNames.get(i)));
                }
            }
        }
    }

}
