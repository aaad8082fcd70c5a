/*
 * Checks plugin start-up on the stub server. A first start writes default crates.yml and
 * messages.yml and an empty locations.yml, fills CrateClickEvent.used with the example crate, and
 * registers four listeners and the command executor. A later start keeps edited files, and without
 * HolographicDisplays the plugin is disabled with no file written and nothing registered.
 */
package com.bravenix.litecrates;

import static org.junit.jupiter.api.Assertions.*;

import com.bravenix.litecrates.commands.CrateCommand;
import com.bravenix.litecrates.events.CrateClickEvent;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    @Test
    void firstStartWritesDefaultsAndRegistersEverything() {
        assertEquals("/litecrates give example %player% 5", load("crates.yml").getString("crates.example.rewards.morekeys.command"));
        assertEquals("&cThat crate opener has been removed &e(%crate%)", load("messages.yml").getString("messages.opener.removed"));
        assertTrue(file("locations.yml").exists());
        assertTrue(load("locations.yml").getKeys(false).isEmpty());
        assertTrue(CrateClickEvent.used.containsKey("example"));
        assertEquals(4, server.getPluginManager().getListeners().size());
        assertInstanceOf(CrateCommand.class, server.getPluginCommand("litecrates").getExecutor());
    }

    @Test
    void laterStartsKeepTheEditedFiles() throws Exception {
        YamlConfiguration crates = load("crates.yml");
        crates.set("crates.example.name", "&bEdited");
        crates.save(file("crates.yml"));
        // Server.start is called directly rather than start, so the plugins folder is not wiped
        // and the second plugin reads the edited file.
        server = Server.start(true);
        assertEquals("&bEdited", load("crates.yml").getString("crates.example.name"));
    }

    @Test
    void withoutHolographicDisplaysThePluginIsDisabled() throws Exception {
        // start wipes the files the setup's start wrote, so a missing crates.yml shows this start
        // wrote none.
        start(false);
        assertFalse(server.getPlugin().isEnabled());
        assertTrue(server.getPluginManager().getListeners().isEmpty());
        // The test calls getExecutor on the command, so it expects the command to exist, but with
        // no executor set.
        assertNull(server.getPluginCommand("litecrates").getExecutor());
        assertFalse(file("crates.yml").exists());
    }
}
