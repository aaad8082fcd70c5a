// Stand-in for the Bukkit API of a Minecraft server: a configuration read from and written to YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public class Options {
        /** With true, save writes each default whose path holds no value. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    /** The file's values; empty when it is missing or can't be read (which is logged). */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration();
        }
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Object root = new Yaml().load(reader);
            if (root instanceof Map) {
                config.putAll((Map<?, ?>) root);
            }
        } catch (YAMLException e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load the configuration", e);
        }
        return config;
    }

    public void addDefault(String path, Object value) {
        // Defaults reach the file only through save with copyDefaults; unlike Bukkit, get and the
        // other getters here never fall back to them.
        defaults.put(path, value);
    }

    public Options options() {
        return new Options();
    }

    public void save(File file) throws IOException {
        if (copyDefaults) {
            defaults.forEach((path, value) -> {
                if (!contains(path)) {
                    set(path, value);
                }
            });
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<String, Object> map = toMap();
        // Unlike Bukkit, missing parent folders are not made first, so saving into one throws an
        // IOException.
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            writer.write(map.isEmpty() ? "" : new Yaml(options).dump(map));
        }
    }
}
