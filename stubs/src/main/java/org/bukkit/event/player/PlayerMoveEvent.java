// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
