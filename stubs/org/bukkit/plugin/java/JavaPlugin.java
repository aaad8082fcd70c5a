// Stand-in for the Bukkit API of a Minecraft server: a plug-in, and its loading from the plugin.yml on the classpath.
package org.bukkit.plugin.java;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
    private Server server;
    private String name;

    /** Creates the main class that plugin.yml names, registers its commands and enables it. */
    public static JavaPlugin load(Server server) throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
                JavaPlugin.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.name = description.getString("name");
        for (String command : description.getConfigurationSection("commands").getKeys(false)) {
            server.registerCommand(new PluginCommand(command));
        }
        plugin.setEnabled(true);
        return plugin;
    }

    public void onEnable() {
    }

    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
    public boolean isEnabled() { return server.getPluginManager().isPluginEnabled(name); }

    /** Enabling calls onEnable. */
    protected final void setEnabled(boolean enabled) {
        if (enabled != isEnabled()) {
            server.getPluginManager().setPluginEnabled(name, enabled);
            if (enabled) {
                onEnable();
            }
        }
    }
}
