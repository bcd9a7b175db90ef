// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	private int foodLevel;

	public FoodLevelChangeEvent(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
}
