// Bukkit API stand-in.
package org.bukkit.entity;

/**
 * Bukkit's Arrow is an interface whose getShooter returns a ProjectileSource.
 */
public class Arrow implements Entity {
	final Entity shooter;
	public Arrow(Entity shooter) { this.shooter = shooter; }
	public Entity getShooter() { return shooter; }
}
