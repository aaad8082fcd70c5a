/*
 * Starts a fresh stub server before each test, then gives subclasses short ways to run Steve's
 * commands, read his last message without colours, address blocks in world, advance the scheduler
 * and read the plugin's YAML files under plugins/LiteCrates.
 */
package com.bravenix.litecrates;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test gets an empty plugins folder and a fresh server that has loaded LiteCrates from plugin.yml,
 * with HolographicDisplays, and an operator named Steve online.
 */
abstract class PluginTest {

    /**
     * Both are replaced before every test; run and tick go through the server that start made most
     * recent.
     */
    protected Server server;
    protected Player steve;

    @BeforeEach
    void startServer() throws Exception {
        start(true);
        steve = server.join("Steve");
        steve.setOp(true);
    }

    protected void start(boolean holographicDisplays) throws Exception {
        // Reverse order visits files before their folders, so each folder is empty when it is
        // deleted; a missing plugins folder makes Files.walk throw IOException, which is ignored.
        try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException missing) {
        }
        server = Server.start(holographicDisplays);
    }

    protected void run(String line) {
        Bukkit.dispatchCommand(steve, line);
    }

    /**
     * Null when the player got no messages; colour codes are stripped so tests compare plain text.
     */
    protected String lastMessage(Player player) {
        List<String> messages = player.getMessages();
        return messages.isEmpty() ? null : ChatColor.stripColor(messages.get(messages.size() - 1));
    }

    protected Block block(int x, int y, int z) {
        return server.getWorld("world").getBlockAt(x, y, z);
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    protected static File file(String name) {
        // Relative to the working folder, where Server.start creates plugins.
        return new File("plugins/LiteCrates/" + name);
    }

    protected static YamlConfiguration load(String name) {
        return YamlConfiguration.loadConfiguration(file(name));
    }
}
