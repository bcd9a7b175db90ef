/*
 * Caches the lobby, red and blue spawn points read from the location config held by Core. The
 * constructor loads them once, and the setters or a later loadLocations call replace the cached
 * values.
 */
package fr.norvavel.games;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;

import org.bukkit.Location;

public class Locations extends Core{
	
	
	
	Location spawn;
	Location red;
	Location blue;
	
	public Locations(TntWars tntWars) {
		super(tntWars);
		// Runs after super(tntWars) so that getLocationConfig() has its Core context when the
		// constructor reads the stored spawns.
		loadLocations();
	}
	
	/**
	 * Re-reads all three spawns from the config, overwriting any values set through the setters.
	 */
	public void loadLocations() {
		setSpawnLocation(getLocationConfig().getSpawnLocation());
		setRedSpawn(this.getLocationConfig().getRedSpawnLocation());
		setBlueLocation(this.getLocationConfig().getBlueSpawnLocation());
	}
	
	public void setSpawnLocation(Location location) {
		this.spawn = location;
	}
	
	public void setRedSpawn(Location loc) {
		this.red = loc;
	}
	
	public void setBlueLocation(Location loc) {
		this.blue = loc;
	}
	
	public Location getSpawnLocation() {
		return this.spawn;
	}
	
	public Location getRedLocation() {
		return this.red;
	}
	
	public Location getBlueLocation() {
		return this.blue;
	}

}
