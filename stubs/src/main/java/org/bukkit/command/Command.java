// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.command;

public class Command {
}
