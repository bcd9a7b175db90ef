// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.command;

import org.bukkit.entity.Player;

import standin.Host;

public class CommandSender {

	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		Host.current.print("[" + (this instanceof Player ? name : "Console") + "] " + message);
	}
}
