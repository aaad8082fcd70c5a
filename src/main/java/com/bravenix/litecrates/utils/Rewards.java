/*
 * Picks and runs one reward for a crate defined in crates.yml. giveRewards rereads both YAML files
 * on every call and loads each reward's command and chance into the rewards map. It then asks
 * reward for a winner and dispatches that command from the console with %player% filled in. reward
 * rolls one random number per entry, and getHighestEntry returns the top entry as text. On any
 * failure the player gets the error message, receives a crate item back and has the inventory
 * closed.
 */
package com.bravenix.litecrates.utils;

import com.bravenix.litecrates.commands.CrateCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Rewards {
    private CrateCommand crateCommand;
    /**
     * Maps command text to chance for the current draw. It is cleared and refilled on every
     * giveRewards call, so two reward types with the same command keep only the later chance.
     */
    private HashMap<String, Integer> rewards = new HashMap<>();
    /**
     * Holds each command's roll from the latest draw.
     */
    private HashMap<String, Long> highestNumberMap = new HashMap<>();
    public Material winItem;

    public Rewards(CrateCommand crateCommand) {
        this.crateCommand = crateCommand;
    }

    public void giveRewards(Player p, String crateName) {
        File messagesFile = new File("plugins/LiteCrates/messages.yml");
        YamlConfiguration messageConfig = YamlConfiguration.loadConfiguration(messagesFile);

        File cratesFile = new File("plugins/LiteCrates/crates.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);

        List<String> rewardTypes = new ArrayList<>();
        List<Integer> chances = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        List<String> commands = new ArrayList<>();
        int amount = 0;

        try {
            for (String type : config.getConfigurationSection("crates." + crateName + ".rewards").getKeys(false)) {
                rewardTypes.add(type);
                chances.add(config.getInt("crates." + crateName + ".rewards." + type + ".chance"));
                messages.add(config.getString("crates." + crateName + ".rewards." + type + ".message"));
                commands.add(config.getString("crates." + crateName + ".rewards." + type + ".command"));

                amount++;
            }

            rewards.clear();
            for (int i = 0; i < amount; i++) {
                rewards.put(commands.get(i), chances.get(i));
            }

            String command = reward();

            // The winning entry comes back as "command=roll"; keep only the command part
            int index = command.indexOf("=");
            String subString = null;

            if (index != -1) {
                subString = command.substring(0, index);
            }

            // Every '/' is stripped, not only a leading one. If no '=' was found, subString is
            // still null and this call throws, which sends the player down the error path.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), subString.replace("/", "").replace("%player%", p.getName()));
        } catch (Exception e) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', messageConfig.getString("messages.error")));
            // The crate item is rebuilt from the crate's material, name and lore keys so the
            // opened crate is handed back.
            p.getInventory().addItem(crateCommand.getCrate(p, Material.getMaterial((String) config.get("crates." + crateName + ".material")), config.getString("crates." + crateName + ".name"), config.getStringList("crates." + crateName + ".lore")));
            p.closeInventory();
        }
    }

    public String reward() {
        try {
            highestNumberMap.clear();
            rewards.forEach((key, value) -> {
                Random rn = new Random();
                // Each entry rolls a whole number from 0 up to its chance: chance 50 gives
                // floor(nextDouble * 51), so 0 to 50. A chance of 90 usually beats 10 but still
                // loses when the 10 entry rolls higher.
                long number = value + 1;
                long randomNumber = (long) (rn.nextDouble() * number);
                highestNumberMap.put(key, randomNumber);
            });

            return getHighestEntry(highestNumberMap);
        } catch (NullPointerException e) {
            return "#";
        }
    }

    public <K, V extends Comparable<V>> String getHighestEntry(Map<K, V> map) {
        Map.Entry<K, V> maxValue = null;

        for (Map.Entry<K, V> currentEntry : map.entrySet()) {
            // The comparison is strict, so on a tie the entry met first in the map's iteration
            // order is kept.
            if (maxValue == null || currentEntry.getValue().compareTo(maxValue.getValue()) > 0) {
                maxValue = currentEntry;
            }
        }

        // A HashMap entry prints as key=value, the form that giveRewards splits on the first '='.
        return maxValue.toString();
    }
}
