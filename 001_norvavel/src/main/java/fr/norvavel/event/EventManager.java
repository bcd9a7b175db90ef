/*
 * Registers one PlayerJoinEvents listener with Bukkit when constructed, owned by this plugin so it
 * is unregistered when the plugin disables.
 */
package fr.norvavel.event;

import fr.norvavel.JoinCommandPlus;

import org.bukkit.Bukkit;

public class EventManager {
	
	JoinCommandPlus plus;
	
	public EventManager(JoinCommandPlus plus) {
		this.plus = plus;
		registerEvent();
	}
	
	public void registerEvent() {
		Bukkit.getPluginManager().registerEvents(new PlayerJoinEvents(plus), plus);
	}

}
