/*
 * Lets a sneaking player dismantle a crate opener. On every block break it reads the crate keys
 * from crates.yml and looks up each crate's saved opener coordinates in locations.yml. When the
 * broken block sits exactly there, it deletes this plugin's nearby holograms and erases that
 * crate's location entry. That entry is the one written when an opener is placed, so once it is
 * gone the same crate type can be placed again.
 */
package com.bravenix.litecrates.events;

import com.bravenix.litecrates.MainHandler;
import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * This event is listening for when a player breaks a crate opener.
 * If a sneaking player breaks it then it will remove the hologram previously associated with the crate opener.
 */
public class CrateBreakEvent implements Listener
{

    /**
     * Passed to HologramsAPI so that only holograms created by this plugin are searched.
     */
    private MainHandler plugin;

    public CrateBreakEvent(MainHandler plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void crateBreakEvent(BlockBreakEvent e)
    {
        File cratesFile = new File("plugins/LiteCrates/crates.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);

        List<String> types = new ArrayList<>();
        int amount = 0;

        // getKeys(false) returns only the direct children of the crates section, giving one entry
        // per crate type.
        for (String keys : config.getConfigurationSection("crates").getKeys(false)) {
            types.add(keys);
            amount += 1;
        }
        for (int i = 0; i < amount; i++) {
            File messagesFile = new File("plugins/LiteCrates/messages.yml");
            YamlConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);

            File locationsFile = new File("plugins/LiteCrates/locations.yml");
            YamlConfiguration locationConfig = YamlConfiguration.loadConfiguration(locationsFile);

            double x = locationConfig.getDouble(types.get(i) + ".location.x");
            double y = locationConfig.getDouble(types.get(i) + ".location.y");
            double z = locationConfig.getDouble(types.get(i) + ".location.z");

            // Block locations hold whole-number coordinates, and the saved values come from a
            // placed block's location, so exact double equality is expected to match.
            if(e.getBlock().getLocation().getX() == x && e.getBlock().getLocation().getY() == y && e.getBlock().getLocation().getZ() ==z){
                if(e.getPlayer().isSneaking()) {
                    try {
                        for (Hologram h : HologramsAPI.getHolograms(plugin)) {
                            Location blockLoc = e.getBlock().getLocation();
                            Location hologramLoc = h.getLocation();
                            // The 2.6 radius reaches the hologram that CratePlaceEvent puts at
                            // +0.5, +2.5, +0.5 from the block corner: sqrt(0.25 + 6.25 + 0.25) is
                            // about 2.598.
                            if (blockLoc.getWorld().equals(hologramLoc.getWorld()) && blockLoc.distance(hologramLoc) <= 2.6) {
                                h.delete();
                            }
                        }
                        // Setting the crate key to null removes its whole subtree (x, y, z and
                        // world), which frees this crate type for a new opener.
                        locationConfig.set(types.get(i), null);
                        locationConfig.save(locationsFile);
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("messages.opener.removed")).replaceAll("%crate%", types.get(i)));
                    } catch (Exception ex) {
                        e.setCancelled(true);
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("messages.opener.removed")).replaceAll("%crate%", types.get(i)));
                    }
                }
            }

        }
    }

}
