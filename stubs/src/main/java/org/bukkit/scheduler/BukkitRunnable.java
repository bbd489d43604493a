// Bukkit API stand-in: a task that the server runs when its delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public static final List<BukkitRunnable> tasks = new ArrayList<>();
	public long delay;
	public void runTaskLater(JavaPlugin plugin, long delay) { this.delay = delay; tasks.add(this); }
	public void cancel() { tasks.remove(this); }
}
