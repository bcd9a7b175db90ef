/*
 * Holds tunable match settings as enum constants whose integer values can be changed at runtime,
 * with allow() reading a value as an on/off flag.
 */
package fr.norvavel.gamerules;

public enum GameRules {

	MAX_PLAYERS(2),
	MIN_PLAYERS(2),
	ALLOW_BREAK_CHEST_HAND(0),
	ALLOW_BREAK_CHEST_TNT(0),
	ALLOW_DO_DAMAGE_OWN_TEAM(0),
	ALLOW_PVP(0),
	DISCALIFIED_ON_VOID_DEATH(0),
	DISCALIFIED_ON_FALL_DEATH(0),
	KEEP_INVENTORY(1),
	KEEP_LEVEL(1),
	UNLIMITED_FOOD(1),
	TEAM_CHAT(1),
	DISCALIFIED_ONLY_ON_TNT_DEATH(1);
	
	/**
	 * Mutable state on an enum constant, so a setValue call changes the setting for every user of
	 * that constant.
	 */
	int value;
	
	GameRules(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	/**
	 * Any non-zero value counts as enabled, so 2 and -1 both return true.
	 */
	public boolean allow() {
		if(value == 0) return false;
		else {
			return true;
		}
	}
	
}
