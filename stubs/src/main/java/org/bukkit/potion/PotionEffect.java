// Bukkit API stand-in.
package org.bukkit.potion;

/**
 * Keeps only the type, unlike Bukkit's.
 */
public class PotionEffect {
	public final PotionEffectType type;
	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; }
}
