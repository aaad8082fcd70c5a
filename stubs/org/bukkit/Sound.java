// Stand-in for the Bukkit API of a Minecraft server: the sounds that LiteCrates plays.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING
}
