// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends Event {

	private final Inventory inventory;

	public InventoryOpenEvent(Inventory inventory) {
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
