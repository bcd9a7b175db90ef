// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final InventoryType type;
	private final List<Material> contents = new ArrayList<>();

	public Inventory(InventoryType type) {
		this.type = type;
	}

	public InventoryType getType() {
		return type;
	}

	public List<Material> getContents() {
		return contents;
	}

	public void clear() {
		contents.clear();
	}
}
