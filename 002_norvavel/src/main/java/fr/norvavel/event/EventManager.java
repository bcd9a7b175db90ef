/*
 * Registers every game listener with the plugin manager as soon as the object is constructed. Each
 * listener gets the same plugin instance, so they all share its game state.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;

import org.bukkit.Bukkit;

public class EventManager  {
	
	TntWars tntWars;
	
	public EventManager(TntWars tntWars) {
		this.tntWars = tntWars;
		registerEvents();
	}
	
	
	/**
	 * Each listener is a new instance, so building a second EventManager would register a second
	 * set, and each event would then be handled twice.
	 */
	private void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new PlayerJoinEvents(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new FoodEvent(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new DamageEvent(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new MoveEvent(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new ChestExplodEvent(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new PlayerDeath(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new PlayerQuit(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new PlayerChat(tntWars), tntWars);
		Bukkit.getPluginManager().registerEvents(new ServerStatus(tntWars), tntWars);
	}

}
