/*
 * Base for listeners: holds the plugin and fetches its Config wrapper anew on each getConfig call.
 */
package fr.norvavel.core;

import fr.norvavel.JoinCommandPlus;

public class Manager {

	JoinCommandPlus plus;
	public Manager(JoinCommandPlus plus) {
		this.plus = plus;
	}
	public JoinCommandPlus getJoinCommandPlus() {
		return plus;
	}
	public Config getConfig() {
		return getJoinCommandPlus().getConfigs();
	}
	
}
