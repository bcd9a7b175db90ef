/*
 * Binds the plugin's TntWars command to a TntWarsCommand executor as soon as this object is
 * constructed.
 */
package fr.norvavel.commands;

import fr.norvavel.TntWars;

import org.bukkit.command.CommandExecutor;

public class CommandManager {

    TntWars tntWars;

    public CommandManager(TntWars tntWars) {
        this.tntWars = tntWars;
        registerCommand();
    }

    private void registerCommand() {
        CommandExecutor ce = new TntWarsCommand(tntWars);
        tntWars.getCommand("TntWars").setExecutor(ce);
    }
}
