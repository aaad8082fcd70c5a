// Stand-in for the Bukkit API of a Minecraft server: the materials that LiteCrates and its default crates.yml use.
package org.bukkit;

public enum Material {
    CHEST, ENDER_CHEST, BLAZE_POWDER,
    CYAN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, BLUE_STAINED_GLASS_PANE, MAGENTA_STAINED_GLASS_PANE,
    ORANGE_STAINED_GLASS_PANE, LIGHT_BLUE_STAINED_GLASS_PANE, YELLOW_STAINED_GLASS_PANE,
    PURPLE_STAINED_GLASS_PANE, PINK_STAINED_GLASS_PANE;

    /** The material of that name, or null for an unknown name. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
