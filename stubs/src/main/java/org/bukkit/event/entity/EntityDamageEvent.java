// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	final Entity entity;
	/**
	 * Fixed start of 1; Bukkit's constructor takes it.
	 */
	public double damage = 1;
	public EntityDamageEvent(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
	public void setDamage(double damage) { this.damage = damage; }
}
