/*
 * Opens a crate when a player who is not sneaking interacts with a block at a crate opener's saved
 * coordinates. It checks the held item against that crate's key material and display name from
 * crates.yml. A matching key sends the opening message, opens the crate inventory through
 * CrateInventory, plays the Animations effect at the opener and uses up one key. Any other item
 * gets the invalid-key message. The interaction is cancelled in both cases, so the opener block
 * itself is not used.
 */
package com.bravenix.litecrates.events;

import com.bravenix.litecrates.commands.CrateCommand;
import com.bravenix.litecrates.utils.Animations;
import com.bravenix.litecrates.utils.CrateInventory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

/**
 * Whenever a player clicks on the crate it will run this event.
 * If the player holds a matching key, this event opens the crate inventory and consumes one key.
 */
public class CrateClickEvent implements Listener
{

    private CrateInventory inventory;
    private CrateCommand crateCommand;
    private Animations anims;

    private Inventory inv;

    public static HashMap<String, Boolean> used = new HashMap<String, Boolean>();

    public CrateClickEvent(CrateInventory inventory, CrateCommand crateCommand, Animations animations)
    {
        this.inventory = inventory;
        this.crateCommand = crateCommand;
        this.anims = animations;
    }

    @EventHandler
    public void crateClick(PlayerInteractEvent e)
    {

        File cratesFile = new File("plugins/LiteCrates/crates.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);

        List<String> types = new ArrayList<>();
        List<String> typeNames = new ArrayList<>();
        List<String> typeItem = new ArrayList<>();
        int amount = 0;

        // Fills three parallel lists in the same order (crate key, key display name, key material
        // name), so index i describes one crate type.
        for (String keys : config.getConfigurationSection("crates").getKeys(false)) {
            types.add(keys);
            typeNames.add(config.getString("crates." + keys + ".name"));
            typeItem.add((String) config.get("crates." + keys + ".material"));
            amount += 1;
        }
        // getClickedBlock() is null when the player clicks air; the resulting NullPointerException
        // ends the whole loop here and sends no message.
        try {
            for (int i = 0; i < amount; i++) {
                File messagesFile = new File("plugins/LiteCrates/messages.yml");
                YamlConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);

                File locationsFile = new File("plugins/LiteCrates/locations.yml");
                YamlConfiguration locationConfig = YamlConfiguration.loadConfiguration(locationsFile);

                double x = locationConfig.getDouble(types.get(i) + ".location.x");
                double y = locationConfig.getDouble(types.get(i) + ".location.y");
                double z = locationConfig.getDouble(types.get(i) + ".location.z");

                if (e.getClickedBlock().getLocation().getX() == x && e.getClickedBlock().getLocation().getY() == y && e.getClickedBlock().getLocation().getZ() == z) {
                    // Sneaking clicks are skipped so that a sneaking player can break the opener
                    // instead, which is what CrateBreakEvent requires.
                    if (!e.getPlayer().isSneaking()) {
                        try {
                            // The material name comes from crates.<key>.material. The display name
                            // must equal the crate name after its '&' codes are translated, so
                            // '&6Vote' is matched as '§6Vote'.
                            if (e.getItem().getType().equals(Material.getMaterial(typeItem.get(i))) && e.getItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', typeNames.get(i)))) {
                                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("messages.crates.opening")));
                                inventory.crate(e.getPlayer(), typeNames.get(i), types.get(i), inv);
                                anims.crateAnimations(e.getClickedBlock().getWorld(), x, y, z);

                                // A stack of 3 keys becomes 2; a stack of exactly 1 is removed
                                // from the inventory outright.
                                if (e.getItem().getAmount() > 1) {
                                    int keyAmount = e.getItem().getAmount() - 1;
                                    e.getPlayer().getInventory().getItemInHand().setAmount(keyAmount);
                                    e.setCancelled(true);
                                } else {
                                    e.getPlayer().getInventory().remove(e.getPlayer().getItemInHand());
                                }
                            } else {
                                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("messages.crates.invalid-key").replaceAll("%crate%", types.get(i))));
                            }
                            e.setCancelled(true);

                        } catch (Exception ex) {
                            // An empty hand makes getItem() null, so a click without an item lands
                            // here and is treated as an invalid key.
                            e.setCancelled(true);
                            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("messages.crates.invalid-key").replaceAll("%crate%", types.get(i))));
                        }
                    }
                }
            }
        }catch(NullPointerException ex){

        }
    }

}
