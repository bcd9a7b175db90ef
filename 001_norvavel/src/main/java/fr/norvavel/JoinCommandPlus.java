/*
 * A Bukkit plugin entry point. On enable it builds the shared Config wrapper, then registers the
 * join listener and the command executor, each given this plugin instance. On disable it writes
 * the configuration to disk.
 */
package fr.norvavel;

import fr.norvavel.command.CommandManager;
import fr.norvavel.core.Config;
import fr.norvavel.event.EventManager;

import org.bukkit.plugin.java.JavaPlugin;

public class JoinCommandPlus extends JavaPlugin {

	JoinCommandPlus plus;
	Config config;
	@Override
	public void onEnable() {
		// getJoinCommandPlus returns null until this assignment runs.
		plus = this;
		config = new Config(getJoinCommandPlus());
		new EventManager(getJoinCommandPlus());
		new CommandManager(getJoinCommandPlus());
		super.onEnable();
	}
	
	@Override
	public void onDisable() {
		saveConfig();
		super.onDisable();
	}
	public JoinCommandPlus getJoinCommandPlus() {
		return plus;
	}
	
	public Config getConfigs() {
		return config;
	}

}
