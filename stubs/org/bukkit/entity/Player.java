// Stand-in for the Bukkit API of a Minecraft server: an online player, with the actions a real client would send
// (place, click, break a block, click a slot of the open inventory), each fired as its event.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, InventoryHolder {
    private final String name;
    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private boolean op, sneaking;
    private InventoryView openView;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }
    public Location getLocation() { return location.clone(); }
    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public void setOp(boolean op) { this.op = op; }

    /** An operator has every permission; nobody else has any. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    /** Every message this player was sent, oldest first. */
    public List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    public InventoryView openInventory(Inventory inventory) {
        if (openView == null || openView.getTopInventory() != inventory) {
            openView = new InventoryView(inventory);
            System.out.println("[" + name + "] opened \"" + ChatColor.stripColor(inventory.getTitle()) + "\"");
        }
        return openView;
    }

    public void closeInventory() {
        if (openView != null) {
            System.out.println("[" + name + "] closed \"" + ChatColor.stripColor(openView.getTitle()) + "\"");
        }
        openView = null;
    }

    /** The open inventory, or the player's own when none is open. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(inventory);
    }

    /** Nothing is heard here. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /** Places the held item as the block; unless a listener cancels it, one item of the stack is used up. */
    public BlockPlaceEvent place(Block block) {
        ItemStack hand = getItemInHand();
        if (hand == null) {
            throw new IllegalStateException(name + " has nothing in hand to place");
        }
        BlockPlaceEvent event = call(new BlockPlaceEvent(block, hand, this));
        if (!event.isCancelled()) {
            hand.setAmount(hand.getAmount() - 1);
            if (hand.getAmount() == 0) {
                inventory.setItem(inventory.getHeldItemSlot(), null);
            }
        }
        return event;
    }

    /** Right-clicks the block with the held item. */
    public PlayerInteractEvent click(Block block) {
        return call(new PlayerInteractEvent(this, getItemInHand(), block));
    }

    public BlockBreakEvent breakBlock(Block block) {
        return call(new BlockBreakEvent(block, this));
    }

    /** Clicks a slot of the open inventory. */
    public InventoryClickEvent clickSlot(int slot) {
        return call(new InventoryClickEvent(getOpenInventory(), slot));
    }

    private <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
