// Stand-in for the Bukkit API of a Minecraft server: an entity in a world, which can be moved and removed.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private final EntityType type;
    private Location location;
    private boolean removed;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    /** Moves the entity; a removed entity stays where it was. */
    public boolean teleport(Location to) {
        if (!removed) {
            location = to.clone();
        }
        return !removed;
    }

    public void remove() {
        removed = true;
        location.getWorld().remove(this);
    }
}
