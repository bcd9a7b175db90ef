/*
 * Runs configured commands when a player joins. A player whose UUID is already stored gets the
 * every-join lists; otherwise the UUID is stored and the first-join lists run. In both cases the
 * player's commands run first, then the console's.
 */
package fr.norvavel.event;

import fr.norvavel.JoinCommandPlus;
import fr.norvavel.core.Manager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinEvents extends Manager implements Listener {

	public PlayerJoinEvents(JoinCommandPlus plus) {
		super(plus);
	}
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (getConfig().isRegistered(p)) {
			List<String> cmdplayer = getConfig().getClientCommand();
			List<String> cmdconsole = getConfig().getServerCommand();
			for (int i = 0; i < cmdplayer.size(); i++) {
				// {name} is replaced before & codes become color codes, so "say &aHi {name}" for
				// Steve becomes "say §aHi Steve", run as Steve and subject to his permissions.
				String str = ChatColor.translateAlternateColorCodes('&', cmdplayer.get(i).replace("{name}", e.getPlayer().getName()));
				Bukkit.dispatchCommand(p, str);
			}
			for (int i = 0; i < cmdconsole.size(); i++) {
				String str = ChatColor.translateAlternateColorCodes('&', cmdconsole.get(i).replace("{name}", e.getPlayer().getName()));
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), str);
			}
		}else {
			// Registration is saved before any command runs, so the next join counts as a return
			// visit even if a command here fails.
			getConfig().registerPlayer(p);
			List<String> cmdplayer = getConfig().getClientFirstCommand();
			List<String> cmdconsole = getConfig().getServerFirstCommand();
			for (int i = 0; i < cmdplayer.size(); i++) {
				String str = ChatColor.translateAlternateColorCodes('&', cmdplayer.get(i).replace("{name}", e.getPlayer().getName()));
				Bukkit.dispatchCommand(p, str);
			}
			for (int i = 0; i < cmdconsole.size(); i++) {
				String str = ChatColor.translateAlternateColorCodes('&', cmdconsole.get(i).replace("{name}", e.getPlayer().getName()));
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), str);
			}
		}
	}
}
