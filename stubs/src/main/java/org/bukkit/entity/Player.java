// Bukkit API stand-in: a player, with what the console shows of it.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

public class Player implements Entity, OfflinePlayer, CommandSender {
	final String name;
	final UUID id = UUID.randomUUID();
	public final Set<String> perms = new HashSet<>(), hidden = new LinkedHashSet<>();
	public final Set<PotionEffectType> effects = new LinkedHashSet<>();
	public Location loc = new Location(0, 64, 0);
	public GameMode mode = GameMode.SURVIVAL;
	public boolean flight;
	public int food = 20;

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public UUID getUniqueId() { return id; }
	public boolean isOnline() { return Bukkit.getPlayer(name) == this; }
	public boolean hasPermission(String perm) { return perms.contains(perm); }
	public void hidePlayer(Player p) { hidden.add(p.name); }
	public void showPlayer(Player p) { hidden.remove(p.name); }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	/**
	 * Records only the type; duration and amplifier are dropped.
	 */
	public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect.type); }
	public GameMode getGameMode() { return mode; }
	public void setAllowFlight(boolean flight) { this.flight = flight; }
	public Location getLocation() { return loc; }
	public boolean teleport(Location to) { loc = to; return true; }
	public void setFoodLevel(int food) { this.food = food; }
	/**
	 * Prints to standard output with the name in brackets instead of sending chat.
	 */
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
