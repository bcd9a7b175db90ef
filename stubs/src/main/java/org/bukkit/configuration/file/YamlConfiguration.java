// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	YamlConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		super(values, defaults);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		return load(file, null);
	}

	/** The file's values (none when it is missing), over the defaults read from a plug-in's resource. */
	public static YamlConfiguration load(File file, URL defaults) {
		try {
			return new YamlConfiguration(read(file.exists() ? Files.newInputStream(file.toPath()) : null),
					read(defaults == null ? null : defaults.openStream()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		if (in == null) {
			return new LinkedHashMap<>();
		}
		try (in) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}
}
