// Stand-in for the Bukkit API of a Minecraft server: an armour stand with its helmet and display flags.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends Entity {
    private ItemStack helmet;
    private boolean visible = true;

    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }

    public void setHelmet(ItemStack helmet) { this.helmet = helmet; }
    public void setVisible(boolean visible) { this.visible = visible; }

    /** Base plate and marker only change how a client draws the stand: nothing draws it here. */
    public void setBasePlate(boolean basePlate) { }
    public void setMarker(boolean marker) { }

    @Override
    public String toString() {
        return "armour stand wearing " + helmet.getType() + (visible ? "" : ", invisible") + " at " + getLocation();
    }
}
