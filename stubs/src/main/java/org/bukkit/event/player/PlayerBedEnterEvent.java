// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedEnterEvent extends PlayerEvent {
	/**
	 * Bukkit's also takes the bed and a result.
	 */
	public PlayerBedEnterEvent(Player player) { super(player); }
}
