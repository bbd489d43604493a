// Bukkit API stand-in: an event, cancelled or not.
package org.bukkit.event;

public class Event {
	public boolean cancelled;
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
