/*
 * Spawns an invisible marker armor stand wearing an ender chest at a crate block, then lifts and
 * spins it until it removes itself. crateAnimations places the stand. animate then drives it with
 * a repeating task on the server thread that moves one shared Location every tick.
 */
package com.bravenix.litecrates.utils;

import com.bravenix.litecrates.MainHandler;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class Animations {
    private MainHandler main;

    public Animations(MainHandler main) {
        this.main = main;
    }

    public void crateAnimations(World world, double x, double y, double z) {
        Location loc = new Location(world, x + 0.5, y - 0.5, z + 0.5);
        final ArmorStand as = (ArmorStand) world.spawnEntity(loc, EntityType.ARMOR_STAND);
        as.setBasePlate(false);
        as.setVisible(false);
        as.setMarker(true);
        as.setHelmet(new ItemStack(Material.ENDER_CHEST));
        as.teleport(loc);
        animate(as, loc, loc.getY() - 1);
    }

    private void animate(final ArmorStand as, final Location loc, final double originalY) {
        // A one-element array lets the anonymous task read its own id so it can cancel itself.
        final int[] task = new int[1];
        task[0] = main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
            @Override
            public void run() {
                loc.setY(loc.getY() + 0.015);
                loc.setYaw(loc.getYaw() + 10);
                as.teleport(loc);

                // The stand starts at y-0.5 and stops once it passes y+1.2. At 0.015 per tick that
                // takes about 114 ticks, or just over three turns at 10 degrees per tick.
                if (as.getLocation().getY() > originalY + 2.7) {
                    as.remove();
                    main.getServer().getScheduler().cancelTask(task[0]);
                }
            }
        }, 0L, 1L);
    }
}
