// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.Host;

public final class Bukkit {

	public static PluginManager getPluginManager() {
		return Host.current.pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return Host.current.players;
	}

	public static CommandSender getConsoleSender() {
		return Host.current.console;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return Host.current.dispatch(sender, commandLine);
	}

	/**
	 * Only prints to the host's output, unlike Bukkit, which sends the message to online players
	 * and returns how many received it.
	 */
	public static void broadcastMessage(String message) {
		Host.current.print("[Broadcast] " + message);
	}

	public static World getWorld(String name) {
		return Host.current.world.getName().equals(name) ? Host.current.world : null;
	}
}
