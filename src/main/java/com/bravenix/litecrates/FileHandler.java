/*
 * Creates the plugin's data folder and seeds three YAML files on first run: crates.yml with one
 * sample crate definition, messages.yml with every player-facing text, and locations.yml with no
 * entries. Each file is loaded and checked for existence. Only when the file is missing is it
 * filled through addDefault plus copyDefaults and then saved, so a file that already exists is
 * never rewritten and keeps any operator edits. Paths are relative, so they resolve against the
 * server's working directory. An IOException on one file is printed and setup moves on to the next
 * file.
 */
package com.bravenix.litecrates;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileHandler {

    /**
     * Must run before anything reads these files; the plugin's enable step calls it before
     * scanning crates.yml for crate types.
     */
    public void setup(){

        // Plugin File Locations
        File MainDirectory = new File("plugins/LiteCrates");
        // Main config files
        if(!MainDirectory.exists()){
            // Creates only the LiteCrates folder itself, which the file writes below need in order
            // to succeed.
            MainDirectory.mkdir();
        }
        final File cratesFile = new File("plugins/LiteCrates/crates.yml");
        // Loading happens before the existence check; for a missing file this gives an empty
        // configuration that the defaults below then populate.
        final YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);
        if(!cratesFile.exists()){
            try {
                cratesFile.createNewFile();
                // Keys form the tree crates.<type>.…, with example as the type here. The opener
                // subtree describes the placeable opener item, while the top-level material, name
                // and lore describe the key item. Text uses & colour codes, which are translated
                // when items are built.
                config.addDefault("crates.example.opener.material", "CHEST");
                config.addDefault("crates.example.opener.name", "&6Example &7Opener");
                List<String> openerLore = new ArrayList<String>();
                openerLore.add("&7Place this to &6allow players");
                openerLore.add("&7to start using their &6example");
                openerLore.add("&7keys!");
                config.addDefault("crates.example.opener.lore", openerLore);
                List<String> holograms = new ArrayList<String>();
                holograms.add("&6Example &7Opener");
                holograms.add("&7Right click to use!");
                config.addDefault("crates.example.opener.holograms", holograms);
                config.addDefault("crates.example.opener.hologram-item", "BLAZE_POWDER");
                config.addDefault("crates.example.material", "BLAZE_POWDER");
                config.addDefault("crates.example.name", "&6Example &7Key");
                List<String> exampleLore = new ArrayList<String>();
                exampleLore.add("&7Use this &6crate key &7to unlock");
                exampleLore.add("&7awesome &6perks &7and &6boosts!");
                // The empty string keeps a blank line inside the lore.
                exampleLore.add("");
                exampleLore.add("&7Head over to &6/warp crates");
                exampleLore.add("&7to use the &6key&7!");
                config.addDefault("crates.example.lore", exampleLore);
                // Each entry under rewards pairs a chance with a command carrying a %player%
                // placeholder; these two entries reuse the plugin's own give command to hand out 1
                // or 5 example keys.
                config.addDefault("crates.example.rewards.keys.chance", 20);
                config.addDefault("crates.example.rewards.keys.command", "/litecrates give example %player% 1");
                config.addDefault("crates.example.rewards.morekeys.chance", 5);
                config.addDefault("crates.example.rewards.morekeys.command", "/litecrates give example %player% 5");
                // Without copyDefaults(true), save would write only explicitly set values, and
                // since every value here is a default the file would come out empty.
                config.options().copyDefaults(true);
                config.save(cratesFile);
            } catch (IOException e) {
                // The failure is only printed, so the remaining files are still processed and
                // enabling continues.
                e.printStackTrace();
            }
        }
        final File messagesFile = new File("plugins/LiteCrates/messages.yml");
        final YamlConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);
        if(!messagesFile.exists()){
            try {
                cratesFile.createNewFile();
                // The %target% and %crate% placeholders in these texts are replaced by the command
                // handler with the player name and the crate type.
                messages.addDefault("messages.usage", "&cUsage: /litecrates give <type> [opener] <player> <amount>");
                messages.addDefault("messages.invalid-player", "&cThat is not a valid player &e(%target%)");
                messages.addDefault("messages.error", "&cAn error has occurred - contact an administrator. Your key has been returned.");
                messages.addDefault("messages.crates.key-given", "&aYou have given &e%target%&a the &e%crate%&a crate");
                messages.addDefault("messages.crates.error", "&cThere has been an error giving that crate &e(%crate%)");
                messages.addDefault("messages.crates.invalid-crate", "&cThat crate type does not exist &e(%crate%)");
                messages.addDefault("messages.crates.opening", "&aOpening crate...");
                messages.addDefault("messages.crates.invalid-key", "&cYou do not have the correct key to use this &e(%crate%)");
                messages.addDefault("messages.opener.opener-given", "&aYou have given &e%target%&a the &e%crate%&a opener");
                messages.addDefault("messages.opener.error", "&cThere has been an error giving that crate opener &e(%crate%)");
                messages.addDefault("messages.opener.invalid-opener", "&cThat crate opener does not exist &e(%crate%)");
                messages.addDefault("messages.opener.already-placed", "&cThere is already a crate of that type placed &e(%crate%)");
                messages.addDefault("messages.opener.placed", "&aYou have successfully placed that crate &e(%crate%)");
                messages.addDefault("messages.opener.removed", "&cThat crate opener has been removed &e(%crate%)");
                messages.options().copyDefaults(true);
                messages.save(messagesFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final File locationsFile = new File("plugins/LiteCrates/locations.yml");
        final YamlConfiguration locations = YamlConfiguration.loadConfiguration(locationsFile);
        if(!locationsFile.exists()){
            try {
                cratesFile.createNewFile();
                // No defaults are added, so this save produces an empty YAML file.
                locations.options().copyDefaults(true);
                locations.save(locationsFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
