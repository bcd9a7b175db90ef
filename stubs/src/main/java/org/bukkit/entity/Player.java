// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

import standin.Host;

public class Player extends CommandSender implements Entity {

	private final Inventory inventory = new Inventory(InventoryType.PLAYER);
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;
	private EntityDamageEvent lastDamageCause;

	public Player(String name, boolean op, Location location) {
		super(name, op);
		this.location = location;
	}

	/** As an offline-mode server does: the same name always gets the same UUID. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = Objects.requireNonNull(location, "location");
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Takes any value here, unlike Bukkit, which throws IllegalArgumentException for health below
	 * zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		this.lastDamageCause = event;
	}

	/**
	 * No PlayerKickEvent is fired, unlike Bukkit; the message is printed and the host's quit runs
	 * at once.
	 */
	public void kickPlayer(String message) {
		Host.current.print(getName() + " was kicked: " + message);
		Host.current.quit(this);
	}
}
