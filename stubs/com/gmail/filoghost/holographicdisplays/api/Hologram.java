// Stand-in for the HolographicDisplays API: a hologram at a location, with its text and item lines.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Hologram {
    private final Location location;
    private final List<Object> lines = new ArrayList<>();
    private final List<Hologram> owner;

    Hologram(Location location, List<Hologram> owner) {
        this.location = location.clone();
        this.owner = owner;
    }

    public void appendTextLine(String text) { lines.add(text); }
    public void appendItemLine(ItemStack item) { lines.add(item); }
    public Location getLocation() { return location.clone(); }

    /** The lines in order: text lines as String, item lines as ItemStack. */
    public List<Object> getLines() { return new ArrayList<>(lines); }

    public void delete() {
        owner.remove(this);
    }
}
