// Bukkit API stand-in: the plug-in's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

/**
 * getCommand gives a plain Command here, not Bukkit's PluginCommand.
 */
public abstract class JavaPlugin {
	public final Map<String, Command> commands = new HashMap<>();
	public void onEnable() {}
	public void onDisable() {}
	public Command getCommand(String name) { return commands.get(name); }
}
