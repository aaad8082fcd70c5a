// Stand-in for the Bukkit API of a Minecraft server: the console, which has every permission and prints what it is sent.
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

public class ConsoleCommandSender implements CommandSender {
    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println("[console] " + ChatColor.stripColor(message));
    }
}
