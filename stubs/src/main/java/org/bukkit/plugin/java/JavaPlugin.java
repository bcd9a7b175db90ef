// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.Host;

public class JavaPlugin {

	private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;

	/** Called by the host once the plug-in is read from its plugin.yml. */
	public void init(File dataFolder, URLClassLoader loader, Iterable<String> commandNames) {
		this.dataFolder = dataFolder;
		this.loader = loader;
		commandNames.forEach(name -> commands.put(name, new PluginCommand()));
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.load(new File(dataFolder, "config.yml"), loader.findResource("config.yml"));
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			// A plug-in with no config.yml resource fails here with NullPointerException, unlike
			// Bukkit's saveDefaultConfig, which throws IllegalArgumentException for the missing
			// resource.
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			Host.current.error(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
