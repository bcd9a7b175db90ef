/*
 * Tracks red and blue team membership in two player lists. The setters move a player out of the
 * opposite team before adding them, and randomTeam fills both lists from the online players by
 * size.
 */
package fr.norvavel.team;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Team {
	
	/**
	 * The getters hand out these live lists, so callers that add or remove through them change
	 * team membership directly.
	 */
	ArrayList<Player> red = new ArrayList<Player>();
	ArrayList<Player> blue = new ArrayList<Player>();
	
	
	public boolean isBlue(Player player) {
		return this.blue.contains(player);
	}
	
	public boolean isRed(Player player) {
		return this.red.contains(player);
	}
	
	public void setRed(Player player) {
		if(this.isBlue(player)) this.blue.remove(player);
			// Runs unconditionally despite its indentation; only the removal depends on the if.
			this.red.add(player);
	}
	
	public void setBlue(Player player) {
		if(this.isRed(player)) this.red.remove(player);
			this.blue.add(player);
	}
	
	public void removeRedPlayer(Player player) {
		this.red.remove(player);
	}
	
	public void removeBluePlayer(Player player) {
		this.blue.remove(player);
	}
	
	public ArrayList<Player> getRed() {
		return this.red;
	}
	
	public ArrayList<Player> getBlue() {
		return this.blue;
	}
	
	public boolean hasTeam(Player player) {
		return this.isBlue(player) || this.isRed(player);
	}
	
	/**
	 * Each online player goes to blue on a tie and otherwise to the smaller team; with three
	 * players and empty teams they land blue, red, blue.
	 */
	public void randomTeam() {
		for(Player pls : Bukkit.getOnlinePlayers()) {
			if(this.getBlue().size() == this.getRed().size()) {
				this.getBlue().add(pls); 
			} else if(this.getBlue().size() > this.getRed().size()) {
				this.getRed().add(pls);
			} else if(this.getBlue().size() < this.getRed().size()){
				this.getBlue().add(pls);
			}
		}
	}
	
}
