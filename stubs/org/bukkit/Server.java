// Stand-in for a Minecraft server (the Bukkit API's Server): two worlds, its players, the console, the plugin
// manager, the scheduler and the commands. start() loads the plug-in from plugin.yml as a real server does.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final World world = new World("world");
    private final World nether = new World("world_nether");
    private JavaPlugin plugin;

    /** Starts a server in the working folder, with HolographicDisplays enabled or missing, and loads the plug-in. */
    public static Server start(boolean holographicDisplays) throws ReflectiveOperationException {
        Server server = new Server();
        Bukkit.setServer(server);
        new File("plugins").mkdir();
        server.pluginManager.setPluginEnabled("HolographicDisplays", holographicDisplays);
        server.plugin = JavaPlugin.load(server);
        return server;
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public JavaPlugin getPlugin() { return plugin; }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : nether.getName().equals(name) ? nether : null;
    }

    /** A player joins the world with an empty inventory. */
    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(), player);
        return player;
    }

    public Player getPlayer(String name) {
        // Only exact names match, in any case. Bukkit's getPlayer also matches the start of an
        // online player's name.
        return players.get(name.toLowerCase());
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName(), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Runs a command line (without the slash) as the sender, as typed in chat or at the console. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        try {
            // There is no plugin.yml permission check here, and no usage message when the executor
            // returns false. Bukkit's PluginCommand does both.
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            getLogger().log(Level.SEVERE, "Unhandled exception executing '" + line + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }
}
