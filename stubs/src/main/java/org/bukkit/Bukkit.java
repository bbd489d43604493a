// Bukkit API stand-in: the server's online players and plugin manager.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static final Map<String, Player> online = new LinkedHashMap<>();
	static final PluginManager pluginManager = new PluginManager();
	public static Collection<Player> getOnlinePlayers() { return online.values(); }
	/**
	 * Exact name only; Bukkit's getPlayer also matches case-insensitively by prefix.
	 */
	public static Player getPlayer(String name) { return online.get(name); }
	public static OfflinePlayer getOfflinePlayer(String name) { Player p = getPlayer(name); return p != null ? p : () -> false; }
	public static PluginManager getPluginManager() { return pluginManager; }
}
