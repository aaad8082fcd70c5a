// Stand-in for the Bukkit API of a Minecraft server: the entity types that LiteCrates spawns.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND
}
