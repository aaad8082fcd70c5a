// Stand-in for the Bukkit API of a Minecraft server: a player's 36 slots, the hotbar (0-8) holding the item in hand.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private int heldSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    /** The held stack itself (null for an empty hand), so that changing it changes the inventory. */
    public ItemStack getItemInHand() {
        return getItem(heldSlot);
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slots 0-8 are the hotbar");
        }
        heldSlot = slot;
    }
}
