/*
 * On quit, hides the quit message and removes a team player from their team. If that leaves red or
 * blue with no players, the game ends with the other team named as the winner.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit extends Core implements Listener{
	
	public PlayerQuit(TntWars tntWars) {
		super(tntWars);
	}

	@EventHandler
	public void onPlayerQuitEvent(PlayerQuitEvent e) {
		e.setQuitMessage(null);
		Player player = e.getPlayer();
		// Players who are on no team leave without affecting the game.
		if(getTeam().hasTeam(player)) {
			if(getTeam().isRed(player)) {
				getTeam().removeRedPlayer(player);
			if(getTeam().getRed().size() <= 0) {
				getGameManager().end("§bBlue");
			}
			}
			if(getTeam().isBlue(player)) {
				getTeam().removeBluePlayer(player);
			if(getTeam().getBlue().size() <= 0) {
				getGameManager().end("§cRed");
			}
		}
		}
	}
}
