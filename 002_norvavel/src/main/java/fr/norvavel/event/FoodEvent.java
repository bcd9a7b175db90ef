/*
 * Holds hunger at 20: outside the isStarting state every food change is cancelled, and during that
 * state a change is cancelled only when UNLIMITED_FOOD is on.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodEvent extends Core implements Listener {
	
	public FoodEvent(TntWars tntWars) {
		super(tntWars);
	}

	@EventHandler
	public void onFoodLevelChangeEvent(FoodLevelChangeEvent e) {
		if(!getGameStats().isStarting()) {
			e.setFoodLevel(20);
			e.setCancelled(true);
		}else {
			if(GameRules.UNLIMITED_FOOD.allow()) {
				e.setFoodLevel(20);
				e.setCancelled(true);
			}
		}
	}
}
