// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.event;

/** In the order that handlers are called. */
public enum EventPriority {
	NORMAL, HIGH, HIGHEST
}
