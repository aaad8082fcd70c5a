// Stand-in for the HolographicDisplays API: the holograms of each plug-in, kept in memory.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public final class HologramsAPI {
    private static final Map<JavaPlugin, List<Hologram>> HOLOGRAMS = new HashMap<>();

    private HologramsAPI() {
    }

    public static Hologram createHologram(JavaPlugin plugin, Location location) {
        List<Hologram> holograms = HOLOGRAMS.computeIfAbsent(plugin, p -> new ArrayList<>());
        Hologram hologram = new Hologram(location, holograms);
        holograms.add(hologram);
        return hologram;
    }

    /** A copy: deleting while looping over it is safe. */
    public static Collection<Hologram> getHolograms(JavaPlugin plugin) {
        return new ArrayList<>(HOLOGRAMS.getOrDefault(plugin, List.of()));
    }
}
