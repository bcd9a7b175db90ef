/*
 * Routes chat while isStarting holds. The normal message is cancelled and sent again by hand,
 * either to the sender's team or to every online player, in red or blue by team. Outside that
 * state the event is left alone and the server's normal chat applies.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat extends Core implements Listener {
	
	public PlayerChat(TntWars tntWars) {
		super(tntWars);
	}
	
	@EventHandler
	public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		if(getGameStats().isStarting()) {
			// Cancelling first means that only the sendMessage calls below reach anyone.
			e.setCancelled(true);
			if(GameRules.TEAM_CHAT.allow()) {
				// Messages starting with "!" are sent to everyone instead of the team
				if(!e.getMessage().startsWith("!")) {
					if(getTeam().isRed(player)) {
						for(Player pls : getTeam().getRed()) {
							pls.sendMessage("§c[Team] " + player.getName() + " §r: §e" + e.getMessage());
						}
					}else
					if(getTeam().isBlue(player)) {
						for(Player pls : getTeam().getBlue()) {
							pls.sendMessage("§b[Team] " + player.getName() + " §r: §e" + e.getMessage());
						}
					}else {
						// A sender who is on neither team is shown in gray to all online players.
						for(Player pls : Bukkit.getOnlinePlayers()) {
							if(getTeam().isRed(pls) && getTeam().isBlue(pls)) continue;
							pls.sendMessage(ChatColor.GRAY + player.getName() + " : " + e.getMessage());
						}

				}
			}else {
				// This branch handles messages that start with "!". replaceFirst removes that
				// first "!", so "!gg" is broadcast as "gg".
				if(getTeam().isRed(player)) {
					for(Player pls : Bukkit.getOnlinePlayers()) {
						pls.sendMessage("§c" + player.getName() + " §r: §e" + e.getMessage().replaceFirst("!", ""));
					}
				}else if(getTeam().isBlue(player)) {
					for(Player pls : Bukkit.getOnlinePlayers()) {
						pls.sendMessage("§b" + player.getName() + " §r: §e" + e.getMessage().replaceFirst("!", ""));
					}
				}
			}
			}else {
				// With team chat off, nothing is stripped, and red or blue players speak to
				// everyone.
				if(getTeam().isRed(player)) {
					for(Player pls : Bukkit.getOnlinePlayers()) {
						pls.sendMessage("§c" + player.getName() + " §r: §e" + e.getMessage());
					}
				}else if(getTeam().isBlue(player)) {
					for(Player pls : Bukkit.getOnlinePlayers()) {
						pls.sendMessage("§b" + player.getName() + " §r: §e" + e.getMessage());
					}
				}
			}
		}
	}
}
