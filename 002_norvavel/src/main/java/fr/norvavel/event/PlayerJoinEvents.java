/*
 * Resets each joining player and turns away joins beyond MAX_PLAYERS. In the isWatting or
 * isRunning states the join is announced and the game manager's load step is called; in any other
 * state the player becomes a spectator. The player is then moved to the configured spawn.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;
import fr.norvavel.utils.Chat;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinEvents extends Core implements Listener {
	
	public PlayerJoinEvents(TntWars tntWars) {
		super(tntWars);
	}
	
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		player.setHealth(20);
		player.setFoodLevel(20);
		player.sendMessage("§cTntWars is in alpha, if you see a bug contact SampleMaker on spigotmc.org");
		player.getInventory().clear();
		player.setGameMode(GameMode.ADVENTURE);
		// The joining player is already counted in the online players
		if(Bukkit.getOnlinePlayers().size() > GameRules.MAX_PLAYERS.getValue()) {
			// For example, with MAX_PLAYERS at 8, the ninth join makes the count 9, which is above
			// 8, so the join message is hidden and the player is kicked.
			e.setJoinMessage(null);
			e.getPlayer().kickPlayer("§cSorry , MaxPlayers");
			return;
		}
		if(getGameStats().isWatting() || getGameStats().isRunning()) {
			e.setJoinMessage(Chat.PREFIX.getMessage() + player.getName() + " §ehas joined the game (§c" +
			getGameManager().getOnlinePlayers() + "§e/§c" + GameRules.MAX_PLAYERS.getValue() + "§e)");
			getGameManager().load();
		}else {
			player.setGameMode(GameMode.SPECTATOR);
		}
		// The teleport is skipped when no spawn is configured.
		if(getLocationConfig().getSpawnLocation() != null) {
			player.teleport(getLocationConfig().getSpawnLocation());
		}
	}
}
