/*
 * Registers a JoinCommand as executor of the JoinCommandPlus command when constructed; that
 * command name must be declared in the plugin descriptor.
 */
package fr.norvavel.command;

import fr.norvavel.JoinCommandPlus;

import org.bukkit.command.CommandExecutor;

public class CommandManager {

	JoinCommandPlus plus;
	
	public CommandManager(JoinCommandPlus plus ) {
		this.plus = plus;
		registerCommand();
	}
	public void registerCommand() {
		CommandExecutor ce = new JoinCommand(plus);
		plus.getCommand("JoinCommandPlus").setExecutor(ce);
	}
}
