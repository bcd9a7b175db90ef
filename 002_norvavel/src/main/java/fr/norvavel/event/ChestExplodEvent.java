/*
 * Protects chests and obsidian: breaking a chest by hand depends on ALLOW_BREAK_CHEST_HAND,
 * obsidian can never be broken by hand, and chest inventories cannot be opened outside the
 * isStarting state.
 */
package fr.norvavel.event;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class ChestExplodEvent extends Core implements Listener {	
	public ChestExplodEvent(TntWars tntWars) {
		super(tntWars);
	}
	
	@EventHandler
	public void onBlockBreakEvent(BlockBreakEvent e) {
		Block b = e.getBlock();
	if(b.getType().equals(Material.CHEST) && !GameRules.ALLOW_BREAK_CHEST_HAND.allow()) {
			e.setCancelled(true);
		}
		if(b.getType().equals(Material.OBSIDIAN)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onTntExplod(EntityExplodeEvent e) {
		// One chest in the blast list cancels the whole explosion when ALLOW_BREAK_CHEST_TNT is
		// off, so no block in the blast is destroyed, not only the chest.
		for(Block b : e.blockList()) {
			if(b.getType().equals(Material.CHEST)) {
				if(!GameRules.ALLOW_BREAK_CHEST_TNT.allow()) {
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onInvetoryOpenEvent(InventoryOpenEvent e) {
		if(e.getInventory() == null) return;
		if(e.getInventory().getType().equals(InventoryType.CHEST) && !getGameStats().isStarting()) {
			e.setCancelled(true);
		}
	}
}
