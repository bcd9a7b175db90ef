/*
 * Defines chat messages that getMessage returns behind a colored TntWars tag.
 */
package fr.norvavel.utils;

public enum Chat {
	
	CANT_CREATE_LOCATION_FILE("ERROR, can't create file \"location.yml\""),
	CANT_SAVE_CONFIG("ERROR , can't save config"),
	LOAD_SUCESS("Loading success !"),
	PREFIX(""),
	CANT_CREATE_GAMERULES_FILE("ERROR, can't create file \"gamesrules.yml\"");
	
	String string;
	
	Chat(String string) {
		this.string = string;
	}
	
	public String getMessage() {
		// The § codes are Minecraft color codes that color the tag and message text.
		return "§b[§cTntWars§b] §c"+string;
	}
	
	
	
}
