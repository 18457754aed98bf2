// Stand-in for the Bukkit API's org.bukkit.configuration.file.YamlConfiguration: a YAML file read with
// SnakeYAML, its values found by dotted paths such as "messages.prefix".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
    private Map<?, ?> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Object data = new Yaml().load(reader);
            if (data != null && !(data instanceof Map)) {
                throw new InvalidConfigurationException("Top level is not a map");
            }
            root = data == null ? new LinkedHashMap<>() : (Map<?, ?>) data;
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    /**
     * A nested map comes back as a raw Map and keys must be strings to match, whereas Bukkit gives
     * a ConfigurationSection and turns every key into a string.
     */
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> maps = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element instanceof Map) {
                    maps.add((Map<?, ?>) element);
                }
            }
        }
        return maps;
    }
}
