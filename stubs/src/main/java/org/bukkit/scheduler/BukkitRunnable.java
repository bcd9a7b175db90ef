// Stand-in for the Bukkit API (see README): only what the plug-ins and the console call.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

import standin.Host;

public abstract class BukkitRunnable implements Runnable {

	/** The tick of the next run, and the ticks between runs. */
	public long next, period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.next = Host.current.tick + Math.max(1, delay);
		this.period = Math.max(1, period);
		Host.current.tasks.add(this);
	}

	public void cancel() {
		Host.current.tasks.remove(this);
	}
}
