/*
 * Drives placed crates through the stub player's place, click, break and slot-click events.
 * Placing an opener creates one hologram and stores its block in locations.yml. Right-clicking it
 * with a key uses one key, spawns an armour stand and opens a GUI named after the key, and after
 * enough scheduler ticks gives a reward and removes the stand. Other tests cover refusals (a key
 * placed as a block, a second opener of one type, a wrong or missing key, a sneaking click, a
 * crate without rewards) and breaking the opener, which only counts while sneaking.
 */
package com.bravenix.litecrates;

import static org.junit.jupiter.api.Assertions.*;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CrateTest extends PluginTest {

    /**
     * Every crate test clicks or breaks this block at 10, 64, 10 in world afterwards.
     */
    private void placeOpener() {
        run("litecrates give example opener Steve 1");
        steve.place(block(10, 64, 10));
    }

    /**
     * The stub keeps holograms per plugin instance, so each fresh server's plugin starts with
     * none, and it returns a copy.
     */
    private Collection<Hologram> holograms() {
        return HologramsAPI.getHolograms(server.getPlugin());
    }

    @Test
    void keyCannotBePlaced() {
        run("litecrates give example Steve 1");
        // The stub only takes an item from the stack when the place is not cancelled, hence the
        // amount still 1.
        assertTrue(steve.place(block(1, 64, 1)).isCancelled());
        assertEquals(1, steve.getItemInHand().getAmount());
    }

    @Test
    void placeOpenerOncePerType() {
        placeOpener();
        Hologram hologram = holograms().iterator().next();
        Location at = hologram.getLocation();
        // Centred on the block: 10 + 0.5 in x and z, and 64 + 2.5 = 66.5 in y.
        assertArrayEquals(new double[] {10.5, 66.5, 10.5}, new double[] {at.getX(), at.getY(), at.getZ()});
        assertEquals("§6Example §7Opener", hologram.getLines().get(0));
        assertEquals("§7Right click to use!", hologram.getLines().get(1));
        // Item lines come back from getLines as ItemStack, so this one needs a cast; it shows the
        // key's material.
        assertEquals(Material.BLAZE_POWDER, ((ItemStack) hologram.getLines().get(2)).getType());
        YamlConfiguration locations = load("locations.yml");
        // The file keeps the block's own y of 64, not the hologram's 66.5.
        assertEquals(64.0, locations.getDouble("example.location.y"));
        assertEquals("world", locations.getString("example.location.world"));
        assertEquals("You have successfully placed that crate (example)", lastMessage(steve));

        run("litecrates give example opener Steve 1");
        // A second opener of the same type is refused anywhere: still one hologram, and the saved
        // x stays 10.
        assertTrue(steve.place(block(20, 64, 20)).isCancelled());
        assertEquals("There is already a crate of that type placed (example)", lastMessage(steve));
        assertEquals(1, holograms().size());
        assertEquals(10.0, load("locations.yml").getDouble("example.location.x"));
    }

    @Test
    void openCrateSpinsAndGivesReward() {
        placeOpener();
        run("litecrates give example Steve 2");
        steve.click(block(10, 64, 10));
        assertEquals("Opening crate...", lastMessage(steve));
        // This keeps the held stack object, so the amount checks below see changes made to that
        // same stack: 1 left now, then 2 or 6 after the reward.
        ItemStack keys = steve.getItemInHand();
        assertEquals(1, keys.getAmount());
        // The armour stand is the world's only entity at this point.
        Entity stand = server.getWorld("world").getEntities().get(0);
        assertEquals(EntityType.ARMOR_STAND, stand.getType());
        double startY = stand.getLocation().getY();

        // After 14 ticks the GUI titled with the key's name is open and the stand has risen above
        // its spawn height.
        tick(14);
        assertEquals("§6Example §7Key", steve.getOpenInventory().getTitle());
        assertTrue(stand.getLocation().getY() > startY);
        // 134 ticks in all end the spin: reward given, stand removed, nothing left in the stub
        // scheduler.
        tick(120);
        assertTrue(keys.getAmount() == 2 || keys.getAmount() == 6, "a reward gives 1 or 5 keys back");
        assertTrue(server.getWorld("world").getEntities().isEmpty());
        assertTrue(server.getScheduler().getPendingTasks().isEmpty(), "the animation has stopped");
    }

    @Test
    void lastKeyIsUsedUp() {
        placeOpener();
        run("litecrates give example Steve 1");
        steve.click(block(10, 64, 10));
        // Using up the only key leaves the hand null, not an empty stack.
        assertNull(steve.getItemInHand());
    }

    @Test
    void wrongItemNoItemAndSneaking() {
        placeOpener();
        // Slot 0 is empty here because placing used up the opener, so this click is with an empty
        // hand; the next is with an opener.
        steve.click(block(10, 64, 10));
        assertEquals("You do not have the correct key to use this (example)", lastMessage(steve));
        run("litecrates give example opener Steve 1");
        steve.click(block(10, 64, 10));
        assertEquals("You do not have the correct key to use this (example)", lastMessage(steve));

        // The later check reads the key from the held slot 1, so the sneaking click is made with a
        // key in hand.
        steve.getInventory().setHeldItemSlot(1);
        run("litecrates give example Steve 1");
        steve.setSneaking(true);
        int messages = steve.getMessages().size();
        steve.click(block(10, 64, 10));
        // A sneaking click sends no message, and the next check shows it uses no key.
        assertEquals(messages, steve.getMessages().size());
        assertEquals(1, steve.getItemInHand().getAmount());
    }

    @Test
    void crateWithoutRewardsReturnsTheKey() throws Exception {
        YamlConfiguration crates = load("crates.yml");
        // Setting the path to null deletes the rewards section; the file is saved before anything
        // is placed.
        crates.set("crates.example.rewards", null);
        crates.save(file("crates.yml"));
        placeOpener();
        run("litecrates give example Steve 1");
        steve.click(block(10, 64, 10));
        tick(120);
        // With nothing to give, the key comes back after the spin and the GUI is closed.
        assertEquals("An error has occurred - contact an administrator. Your key has been returned.", lastMessage(steve));
        assertEquals(1, steve.getItemInHand().getAmount());
        // The stub returns a view of the player's own inventory when nothing is open.
        assertSame(steve.getInventory(), steve.getOpenInventory().getTopInventory());
    }

    @Test
    void clicksAreCancelledOnlyInCrateGui() {
        placeOpener();
        run("litecrates give example Steve 1");
        steve.click(block(10, 64, 10));
        tick(14);
        // Slot clicks are cancelled in the crate GUI during the spin; once a plain chest replaces
        // that view, the same click is left alone.
        assertTrue(steve.clickSlot(4).isCancelled());
        steve.openInventory(Bukkit.createInventory(steve, InventoryType.CHEST, "Chest"));
        assertFalse(steve.clickSlot(4).isCancelled());
    }

    @Test
    void breakOpenerOnlyWhileSneaking() {
        placeOpener();
        // Breaking while standing removes neither the hologram nor the saved location.
        steve.breakBlock(block(10, 64, 10));
        assertEquals(1, holograms().size());
        assertTrue(load("locations.yml").contains("example"));

        // Same x, y and z in world_nether, so removal must match the world as well.
        Hologram elsewhere = HologramsAPI.createHologram(server.getPlugin(), server.getWorld("world_nether").getBlockAt(10, 64, 10).getLocation());
        steve.setSneaking(true);
        assertFalse(steve.breakBlock(block(10, 64, 10)).isCancelled());
        // List equality is by elements in order, so this holds for the returned copy when only the
        // nether hologram is left.
        assertEquals(List.of(elsewhere), holograms());
        assertFalse(load("locations.yml").contains("example"));
        assertEquals("That crate opener has been removed (example)", lastMessage(steve));
    }
}
