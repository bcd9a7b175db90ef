// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
