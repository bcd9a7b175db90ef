// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {

	private final Player player;
	private String deathMessage;
	private boolean keepInventory;
	private boolean keepLevel;

	/**
	 * Takes no drops or dropped experience, unlike Bukkit's constructors.
	 */
	public PlayerDeathEvent(Player player, String deathMessage) {
		this.player = player;
		this.deathMessage = deathMessage;
	}

	public Player getEntity() {
		return player;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}

	public boolean getKeepInventory() {
		return keepInventory;
	}

	public void setKeepInventory(boolean keepInventory) {
		this.keepInventory = keepInventory;
	}

	public boolean getKeepLevel() {
		return keepLevel;
	}

	public void setKeepLevel(boolean keepLevel) {
		this.keepLevel = keepLevel;
	}
}
