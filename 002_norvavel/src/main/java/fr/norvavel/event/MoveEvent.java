/*
 * Sends players who drop to block Y 0 or lower back to the spawn, but only outside isStarting or
 * while invincibility is on. For example, a player who falls to Y -2 in the lobby is teleported
 * back.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent extends Core implements Listener {
	
	public MoveEvent(TntWars tntWars) {
		super(tntWars);
	}

	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		if(!getGameStats().isStarting() || getGameManager().isInvincible()) {
			int y = player.getLocation().getBlockY();
			if(y <= 0){
				player.teleport(getLocations().getSpawnLocation());
			}
		}
	}
}
