/*
 * Checks the litecrates give command as run by the operator Steve. Keys and openers land in his
 * first inventory slot with the configured material, name and lore. Each bad crate, player or
 * amount gets its own message and leaves the inventory empty. A wrong argument count prints help
 * instead, and a player without permission gets no reply and no item.
 */
package com.bravenix.litecrates;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CrateCommandTest extends PluginTest {

    @Test
    void giveKeys() {
        run("litecrates give example Steve 2");
        ItemStack keys = steve.getInventory().getItem(0);
        assertEquals(Material.BLAZE_POWDER, keys.getType());
        assertEquals(2, keys.getAmount());
        // Item names keep their § colour codes, because only lastMessage strips colours and item
        // meta is read as stored.
        assertEquals("§6Example §7Key", keys.getItemMeta().getDisplayName());
        assertEquals("§7Use this §6crate key §7to unlock", keys.getItemMeta().getLore().get(0));
        assertEquals("You have given Steve the example crate", lastMessage(steve));
    }

    @Test
    void giveKeysErrors() {
        run("litecrates give example Alex 1");
        assertEquals("That is not a valid player (Alex)", lastMessage(steve));
        run("litecrates give nothing Steve 1");
        assertEquals("That crate type does not exist (nothing)", lastMessage(steve));
        // A non-numeric amount gets the generic error for that crate, not the usage line.
        run("litecrates give example Steve many");
        assertEquals("There has been an error giving that crate (example)", lastMessage(steve));
        // An unknown subcommand such as take gets the usage line.
        run("litecrates take example Steve 1");
        assertEquals("Usage: /litecrates give <type> [opener] <player> <amount>", lastMessage(steve));
        // None of the four failed commands put anything in slot 0.
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void helpForWrongArgumentCountAndNothingWithoutPermission() {
        run("litecrates give example");
        // getMessages returns unstripped text, so this help line is matched with its colour codes.
        assertTrue(steve.getMessages().contains("§7§oGive key: §e/litecrates give <type> <player> <amount>"));
        // Every message so far came from the three-argument command, so this is the size of one
        // help reply.
        int helpLines = steve.getMessages().size();
        run("litecrates give example opener Steve 1 more");
        // Seven arguments, one more than the opener form takes, must send exactly as many lines
        // again, doubling the count.
        assertEquals(2 * helpLines, steve.getMessages().size());

        // Alex is not an operator, and the stub's hasPermission returns false for him, so neither
        // command may answer or give anything.
        Player alex = server.join("Alex");
        Bukkit.dispatchCommand(alex, "litecrates give example Alex 1");
        Bukkit.dispatchCommand(alex, "litecrates");
        assertTrue(alex.getMessages().isEmpty());
        assertNull(alex.getInventory().getItem(0));
    }

    @Test
    void giveOpeners() {
        run("litecrates give example opener Steve 1");
        ItemStack opener = steve.getInventory().getItem(0);
        assertEquals(Material.CHEST, opener.getType());
        assertEquals("§6Example §7Opener", opener.getItemMeta().getDisplayName());
        assertEquals("You have given Steve the example opener", lastMessage(steve));
    }

    @Test
    void giveOpenersErrors() {
        run("litecrates give nothing opener Steve 1");
        assertEquals("That crate opener does not exist (nothing)", lastMessage(steve));
        // Only the word opener selects an opener; key in that place falls to the usage line.
        run("litecrates give example key Steve 1");
        assertEquals("Usage: /litecrates give <type> [opener] <player> <amount>", lastMessage(steve));
        assertNull(steve.getInventory().getItem(0));
    }
}
