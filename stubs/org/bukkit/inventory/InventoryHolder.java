// Stand-in for the Bukkit API of a Minecraft server: whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
