// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractAtEntityEvent extends PlayerEvent {
	/**
	 * Bukkit's also takes the entity and click position.
	 */
	public PlayerInteractAtEntityEvent(Player player) { super(player); }
}
