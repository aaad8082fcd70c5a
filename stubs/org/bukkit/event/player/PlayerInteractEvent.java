// Stand-in for the Bukkit API of a Minecraft server: a player right-clicks a block with the item in hand (null if none).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final ItemStack item;
    private final Block clicked;

    public PlayerInteractEvent(Player player, ItemStack item, Block clicked) {
        this.player = player;
        this.item = item;
        this.clicked = clicked;
    }

    public Player getPlayer() { return player; }
    public ItemStack getItem() { return item; }
    public Block getClickedBlock() { return clicked; }
}
