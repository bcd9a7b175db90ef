/*
 * Lets operators, and non-player senders such as the console, add or remove entries in four
 * command lists kept by the Config that the inherited getConfig returns. The list is chosen by the
 * words server or player and then join or firstjoin. Arguments are read in a fixed shape: an
 * action (add or remove), the two list words, and then every remaining word joined back into one
 * command text. A wrong shape, an unknown action or an unknown list sends the help lines. Every
 * path returns true, so Bukkit never adds its own usage message.
 */
package fr.norvavel.command;

import fr.norvavel.JoinCommandPlus;
import fr.norvavel.core.Config;
import fr.norvavel.core.Manager;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoinCommand extends Manager implements CommandExecutor {

	public JoinCommand(JoinCommandPlus plus) {
		super(plus);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players are checked for op; the console and other non-player senders always pass.
		if (sender instanceof Player && !sender.isOp()) {
			sender.sendMessage("§cOnly operator");
			return true;
		}
		// Four words at least: the action, the two list words and one or more command words;
		// anything shorter goes to help.
		if (args.length >= 4) {
			Config config = getConfig();
			// Example: "add server join say hi there" gives list "server join" and command "say hi
			// there"; the comparisons below ignore case, so "SERVER Join" picks the same list.
			String list = args[1] + " " + args[2];
			String command = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
			if (args[0].equalsIgnoreCase("add")) {
				if (list.equalsIgnoreCase("server join")) {
					config.addServerCommand(command);
				} else if (list.equalsIgnoreCase("server firstjoin")) {
					config.addServerFirstCommand(command);
				} else if (list.equalsIgnoreCase("player join")) {
					config.addClientCommand(command);
				} else if (list.equalsIgnoreCase("player firstjoin")) {
					config.addClientFirstCommand(command);
				} else {
					help(sender);
					return true;
				}
				// The list is echoed as typed, in the sender's own case.
				sender.sendMessage("§aCommand added to " + list + " : §e" + command);
				return true;
			}
			if (args[0].equalsIgnoreCase("remove")) {
				boolean removed;
				if (list.equalsIgnoreCase("server join")) {
					removed = config.removeServerCommand(command);
				} else if (list.equalsIgnoreCase("server firstjoin")) {
					removed = config.removeServerFirstCommand(command);
				} else if (list.equalsIgnoreCase("player join")) {
					removed = config.removeClientCommand(command);
				} else if (list.equalsIgnoreCase("player firstjoin")) {
					removed = config.removeClientFirstCommand(command);
				} else {
					help(sender);
					return true;
				}
				// The boolean comes from Config's remove call; false means no entry there matched
				// the given text, and the list is left unchanged.
				if (removed) {
					sender.sendMessage("§aCommand removed from " + list + " : §e" + command);
				} else {
					sender.sendMessage("§cThis command is not in " + list + " : §e" + command);
				}
				return true;
			}
		}
		// Reached when there are fewer than four arguments or the action is neither add nor
		// remove.
		help(sender);
		return true;
	}

	public void help(CommandSender sender) {
		sender.sendMessage("§b[§4JoinCommandPlus§b] §cHelp commands");
		sender.sendMessage("§b/JoinCommandPlus §eadd <server/player> <join/firstjoin> <command>");
		sender.sendMessage("§b/JoinCommandPlus §eremove <server/player> <join/firstjoin> <command>");
	}
}
