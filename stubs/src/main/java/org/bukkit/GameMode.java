// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE, SPECTATOR
}
