// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.event;

/** Every event here may be cancelled; the console prints whether it was. */
public class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
