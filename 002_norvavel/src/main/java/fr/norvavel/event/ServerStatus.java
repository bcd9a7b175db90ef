/*
 * Sets the server-list player cap to MAX_PLAYERS and picks a MOTD by game state: in game, a
 * countdown in seconds, or waiting with the online player count.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerStatus extends Core implements Listener {
	
	public ServerStatus(TntWars tntWars) {
		super(tntWars);
	}
	
	@EventHandler
	public void onPingEvent(ServerListPingEvent e) {
		e.setMaxPlayers(GameRules.MAX_PLAYERS.getValue());
		// These are separate ifs, so the last true one sets the MOTD; when none is true, the MOTD
		// is left unchanged.
		if(getGameStats().isStarting())
			e.setMotd("§cIn game ...");
		if(getGameStats().isRunning())
			e.setMotd("§cStarting in " + getGameManager().getTime() + "s");
		if(getGameStats().isWatting())
			e.setMotd("§cWatting players ... (§e" +
		Bukkit.getOnlinePlayers().size() + "§c/§e" + GameRules.MAX_PLAYERS.getValue() + "§c)");
	}
}
