// Stand-in for the Bukkit API of a Minecraft server: whoever can run a command.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);
}
