/*
 * On each death during isStarting, decides whether the player is removed from their team, based on
 * the cause of the last damage and the disqualification rules, and ends the game when a team is
 * left empty. On respawn, players go to the spawn in the isWatting or isRunning states; otherwise
 * they go to their team point, and players with no team become spectators.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerDeath extends Core implements Listener {
	
	public PlayerDeath(TntWars tntWars) {
		super(tntWars);
	}

	@EventHandler
	public void onPlayerDeathEvent(PlayerDeathEvent e) {
		Player player = e.getEntity();
		// Death messages are cleared in every state, because this runs before the state check
		// returns.
		e.setDeathMessage("");
		if(!getGameStats().isStarting()) return;
		if(GameRules.KEEP_INVENTORY.allow()) {
			e.setKeepInventory(true);
		}else {
			e.setKeepInventory(false);
		}
		if(GameRules.KEEP_LEVEL.allow()) {
			e.setKeepLevel(true);
		}else {
			e.setKeepLevel(false);
		}
		
		// Team membership is recorded here, before the removal calls below, so the win check still
		// knows which team the player left.
		boolean discalified = false, blue = false, red = false;
		if(getTeam().isBlue(player)) blue = true;
		if(getTeam().isRed(player)) red = true;
		if(GameRules.DISCALIFIED_ONLY_ON_TNT_DEATH.allow()) {
			if(player.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION)){
				if(getTeam().isRed(player)) {
					getTeam().removeRedPlayer(player);
				}
				if(getTeam().isBlue(player)) {
					getTeam().removeBluePlayer(player);
				}
				player.sendMessage("You have been eliminated");
				discalified = true;
			}
		}else {
			// Without the TNT-only rule, fall deaths and void deaths each have their own rule and
			// return early when that rule is off, so the player stays on the team. Any other cause
			// eliminates the player. For example, a FALL death with DISCALIFIED_ON_FALL_DEATH off
			// keeps the player on the team.
			if(player.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.FALL) || player.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.VOID)) {
				if(player.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
					if(!GameRules.DISCALIFIED_ON_FALL_DEATH.allow()) return;
					if(getTeam().isRed(player)) {
						getTeam().removeRedPlayer(player);
					}
					if(getTeam().isBlue(player)) {
						getTeam().removeBluePlayer(player);
					}
						player.sendMessage("You have been eliminated");
						discalified = true;
					}else {
						if(!GameRules.DISCALIFIED_ON_VOID_DEATH.allow()) return;
						if(getTeam().isRed(player)) {
							getTeam().removeRedPlayer(player);
						}
						if(getTeam().isBlue(player)) {
							getTeam().removeBluePlayer(player);
						}
						player.sendMessage("You have been eliminated");
						discalified = true;
					}
			}else {
				if(getTeam().isRed(player)) {
					getTeam().removeRedPlayer(player);
				}
				if(getTeam().isBlue(player)) {
					getTeam().removeBluePlayer(player);
				}
				player.sendMessage("You have been eliminated");
				discalified = true;
			}
		}
		// If removing a blue player leaves the blue list at size 0, the game ends with red as the
		// winner, and the same applies for red.
		if(discalified) {
			if(blue) {
				if(getTeam().getBlue().size() <= 0) {
					getGameManager().end("§cRed");
				}
			}
			if(red) {
				if(getTeam().getRed().size() <= 0) {
					getGameManager().end("§bBlue");
				}
			}
		}
	
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player player = e.getPlayer();
		if(getGameStats().isWatting() || getGameStats().isRunning()) {
			e.setRespawnLocation(getLocations().getSpawnLocation());
		}else {
		if(getTeam().isRed(player)) {
			e.setRespawnLocation(getLocations().getRedLocation());
		}else if(getTeam().isBlue(player)) {
			e.setRespawnLocation(getLocations().getBlueLocation());
		}else {
			player.setGameMode(GameMode.SPECTATOR);
			e.setRespawnLocation(getLocations().getSpawnLocation());
		}
		// Health and food are restored only in this branch, not on the spawn path above.
		player.setFoodLevel(20);
		player.setHealth(20);
		}
	}
}
