// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent {
	/**
	 * Bukkit's also takes the dropped item.
	 */
	public PlayerDropItemEvent(Player player) { super(player); }
}
