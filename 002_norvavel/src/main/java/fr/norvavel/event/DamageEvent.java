/*
 * Filters damage with two handlers: one cancels all damage while the game manager reports
 * invincibility, and the other applies the player-versus-player rules to damage caused by another
 * entity. For entity-caused damage both handlers run, HIGH first and HIGHEST after it, so
 * invincibility overrides anything the rules allowed.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageEvent extends Core implements Listener {
	
public DamageEvent(TntWars tntWars) {
		super(tntWars);
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDamage(EntityDamageEvent e) {
		if(getGameManager().isInvincible()) {
			e.setCancelled(true);
		}
	}
	

	@EventHandler(priority = EventPriority.HIGH)
	public void onDamageByEntity(EntityDamageByEntityEvent e) {
		Player p1 = null, p2 = null;
		if(e.getDamager().getType().equals(EntityType.PLAYER)) {
			p2 = (Player) e.getDamager();
		}else if(e.getDamager().getType().equals(EntityType.PRIMED_TNT)) {
			// Damage from primed TNT leaves here, so the PvP and team rules below never apply to
			// it.
			return;
		}
		if(e.getEntity().getType().equals(EntityType.PLAYER)) {
			p1 = (Player) e.getEntity();
		}else {
			e.setCancelled(true);
		}
		if(!GameRules.ALLOW_PVP.allow()) {
			e.setCancelled(true);
		}else{
				if(!GameRules.ALLOW_DO_DAMAGE_OWN_TEAM.allow()) {
					// Cancels only when the attacker and the victim are on the same team.
					if(getTeam().isBlue(p1) && getTeam().isBlue(p2) || getTeam().isRed(p1) && getTeam().isRed(p2)) {
						e.setCancelled(true);
					}
				}
				
			}
		}
	}
