/*
 * Runs the crate-opening screen. A chest inventory is refilled with random coloured glass panes on
 * a chain of delayed tasks. The player's reward is then granted and every slot shows the win item.
 * crate builds the inventory and resets the speed counter, randomiseSpeed schedules each step,
 * randomItem does one reshuffle and winningItem ends the run. The speed field belongs to the
 * instance, so a second crate call on the same instance resets the countdown that any running
 * chain also reads.
 */
package com.bravenix.litecrates.utils;

import com.bravenix.litecrates.MainHandler;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrateInventory {
    private MainHandler main;
    private Rewards rewards;
    /**
     * Ticks to wait before the next step, also used as the count of reshuffles still to come; it
     * only reaches zero by counting down.
     */
    private long speed;

    public CrateInventory(MainHandler main, Rewards rewards) {
        this.main = main;
        this.rewards = rewards;
    }

    public void crate(Player p, String name, String crateType, Inventory inv) {
        inv = Bukkit.createInventory(p, InventoryType.CHEST, ChatColor.translateAlternateColorCodes('&', name));
        speed = 14;
        randomiseSpeed(inv, p, name, crateType);
    }

    private void randomItem(Material material, String name, Inventory inventory, Player p) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            Random rn = new Random();
            // The roll is 1 to 10 and picks one pane colour below; 9 and 10 both fall into the
            // pink branch.
            int randomNum = rn.nextInt(10) + 1;

            if (randomNum < 1) {
                material = Material.CYAN_STAINED_GLASS_PANE;
            } else if (randomNum >= 1 && randomNum < 2) {
                material = Material.RED_STAINED_GLASS_PANE;
            } else if (randomNum >= 2 && randomNum < 3) {
                material = Material.CYAN_STAINED_GLASS_PANE;
            } else if (randomNum >= 3 && randomNum < 4) {
                material = Material.BLUE_STAINED_GLASS_PANE;
            } else if (randomNum >= 4 && randomNum < 5) {
                material = Material.MAGENTA_STAINED_GLASS_PANE;
            } else if (randomNum >= 5 && randomNum < 6) {
                material = Material.ORANGE_STAINED_GLASS_PANE;
            } else if (randomNum >= 6 && randomNum < 7) {
                material = Material.LIGHT_BLUE_STAINED_GLASS_PANE;
            } else if (randomNum >= 7 && randomNum < 8) {
                material = Material.YELLOW_STAINED_GLASS_PANE;
            } else if (randomNum >= 8 && randomNum < 9) {
                material = Material.PURPLE_STAINED_GLASS_PANE;
            } else if (randomNum >= 9) {
                material = Material.PINK_STAINED_GLASS_PANE;
            }

            ItemStack item = new ItemStack(material);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(name);
            item.setItemMeta(itemMeta);
            inventory.setItem(slot, item);
            p.openInventory(inventory);
        }

        // One ping plays per reshuffle, after all slots have been filled.
        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 250);
    }

    private void winningItem(String name, Inventory inventory, Player p, String crateType) {
        // The reward is granted before the slots change. Any exception while building or placing
        // the win item is swallowed, so the reward still stands.
        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 250);
        rewards.giveRewards(p, crateType);

        try {
            ItemStack item = new ItemStack(rewards.winItem);

            for (int slot = 0; slot < inventory.getSize(); slot++) {
                inventory.setItem(slot, item);
            }

        } catch (Exception e) {}
    }

    public void randomiseSpeed(final Inventory inv, final Player p, final String name, final String crateType) {
        main.getServer().getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                // With speed starting at 14, the waits are 14, 13, ..., 1 ticks with a reshuffle
                // after each, then a wait of 0 before the win screen. That gives 14 reshuffles
                // over 105 ticks, each one sooner than the last.
                if (speed != 0) {
                    randomItem(Material.PURPLE_STAINED_GLASS_PANE, " ", inv, p);
                    speed = speed - 1;
                    randomiseSpeed(inv, p, name, crateType);
                } else {
                    winningItem(name, inv, p, crateType);
                }
            }
        }, speed);
    }
}
