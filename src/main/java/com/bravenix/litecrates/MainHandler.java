/*
 * Plugin entry point that refuses to start without HolographicDisplays. Otherwise it seeds the
 * YAML files, marks every configured crate type as unused in CrateClickEvent's shared map,
 * registers four listeners and binds the litecrates command. Collaborators are built once as
 * fields and wired by constructor, so the same CrateCommand instance is the command executor and
 * is also handed to Rewards and CrateClickEvent.
 */
package com.bravenix.litecrates;

import com.bravenix.litecrates.commands.CrateCommand;
import com.bravenix.litecrates.events.CrateBreakEvent;
import com.bravenix.litecrates.events.CrateClickEvent;
import com.bravenix.litecrates.events.CrateInventoryClick;
import com.bravenix.litecrates.events.CratePlaceEvent;
import com.bravenix.litecrates.utils.Animations;
import com.bravenix.litecrates.utils.CrateInventory;
import com.bravenix.litecrates.utils.Rewards;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainHandler extends JavaPlugin {

    //Main Class Injection
    private FileHandler fileHandler = new FileHandler();
    /**
     * Field initialisers run in declaration order, so command must precede rewards and
     * interactEvent, and rewards must precede crateInventory; reordering these lines would pass
     * null into the constructors.
     */
    private CrateCommand command = new CrateCommand();
    private Animations anims = new Animations(this);
    private Rewards rewards = new Rewards(command);
    private CrateInventory crateInventory = new CrateInventory(this, rewards);
    private CratePlaceEvent placeEvent = new CratePlaceEvent(this);
    private CrateBreakEvent breakEvent = new CrateBreakEvent(this);
    private CrateClickEvent interactEvent = new CrateClickEvent(crateInventory, command, anims);
    private CrateInventoryClick inventoryClickEvent = new CrateInventoryClick();

    @Override
    public void onEnable(){

        if(!Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays")){
            getLogger().severe("*** HolographicDisplays is not installed or not enabled. ***");
            getLogger().severe("*** This plugin will be disabled. ***");
            // Disabling and returning here skips file setup, listener registration and command
            // binding entirely.
            this.setEnabled(false);
            return;
        }

        fileHandler.setup();

        // Runs after setup so that crates.yml exists when it is read.
        create();

        final PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(placeEvent, this);
        pm.registerEvents(breakEvent, this);
        pm.registerEvents(interactEvent, this);
        pm.registerEvents(inventoryClickEvent, this);

        getCommand("litecrates").setExecutor(command);

    }

    private void create(){
        final File cratesFile = new File("plugins/LiteCrates/crates.yml");
        final YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);

        List<String> types = new ArrayList<>();
        // getKeys(false) returns only the direct children of crates, which are the crate type
        // names such as example, not their nested keys.
        for(String keys : config.getConfigurationSection("crates").getKeys(false)){
            types.add(keys);
        }
        for(String t : types){
            // Each type starts as false in the static map shared with CrateClickEvent; types added
            // to crates.yml after enabling get no entry until the next enable.
            CrateClickEvent.used.put(t, false);
        }
    }

}
