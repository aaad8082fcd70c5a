// Stand-in for a Minecraft server's console: starts the stand-in server with the plug-in, then takes one action a
// line from standard input and prints what the players and the console see. Not part of the plug-in.
package org.bukkit;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public final class Console {
    private static final List<String> PLAYER_ACTIONS = List.of("hold", "sneak", "stand", "place", "click", "break", "gui", "inv");

    private Console() {
    }

    /** With the argument --without-holographic-displays the server starts without HolographicDisplays. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        Server server = Server.start(!Arrays.asList(args).contains("--without-holographic-displays"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                try {
                    run(server, line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("Can't read that line: " + e.getMessage());
                }
            }
        }
    }

    private static void run(Server server, String[] words) {
        World world = server.getWorld("world");
        switch (words[0]) {
            case "join" -> System.out.println(server.join(words[1]).getName() + " joined the game");
            case "op" -> player(server, words[1]).setOp(true);
            case "holograms" -> {
                for (Hologram hologram : HologramsAPI.getHolograms(server.getPlugin())) {
                    StringJoiner lines = new StringJoiner(" | ");
                    hologram.getLines().forEach(line -> lines.add(ChatColor.stripColor(line.toString())));
                    System.out.println("hologram at " + hologram.getLocation() + ": " + lines);
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.getScheduler().tick();
                }
                System.out.println(world.getEntities().isEmpty() ? "no entities" : "entities: " + world.getEntities());
            }
            default -> {
                if (words.length < 2 || !words[1].startsWith("/") && !PLAYER_ACTIONS.contains(words[1])) {
                    server.dispatchCommand(server.getConsoleSender(), String.join(" ", words));
                } else {
                    act(player(server, words[0]), words.length > 5 ? server.getWorld(words[5]) : world, words);
                }
            }
        }
    }

    private static void act(Player player, World world, String[] words) {
        switch (words[1]) {
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "sneak", "stand" -> player.setSneaking(words[1].equals("sneak"));
            case "place" -> report(player.place(block(world, words)));
            case "click" -> report(player.click(block(world, words)));
            case "break" -> report(player.breakBlock(block(world, words)));
            case "gui" -> report(player.clickSlot(Integer.parseInt(words[2])));
            case "inv" -> {
                System.out.println(player.getName() + " holds slot " + player.getInventory().getHeldItemSlot());
                print("inventory", player.getInventory());
                Inventory open = player.getOpenInventory().getTopInventory();
                if (open != player.getInventory()) {
                    print("open \"" + ChatColor.stripColor(open.getTitle()) + "\"", open);
                }
            }
            default -> Bukkit.dispatchCommand(player, String.join(" ", words).substring(words[0].length() + 2));
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name + " is online");
        }
        return player;
    }

    private static org.bukkit.block.Block block(World world, String[] words) {
        return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private static void report(Event event) {
        if (event.isCancelled()) {
            System.out.println(event.getClass().getSimpleName() + " was cancelled");
        }
    }

    private static void print(String what, Inventory inventory) {
        StringJoiner slots = new StringJoiner(", ", what + ": ", "").setEmptyValue(what + ": empty");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                slots.add(slot + ": " + inventory.getItem(slot));
            }
        }
        System.out.println(slots);
    }
}
