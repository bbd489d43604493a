/*
 * Plugin entry point that binds the gmm command to cmd_Handler, registers Listerner_GM and holds
 * the chat messages both of them send.
 */
package de.prirerio.gamemaster;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GameMaster extends JavaPlugin {

	@Override
	public void onDisable() {
		System.out.println("[GM] Disabled");
	}
	
	
	@Override
	public void onEnable() {
		// Building the handler first sets the static permission that the listener reads later.
		getCommand("gmm").setExecutor(new cmd_Handler(this, "gamemaster"));
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Listerner_GM(), this);
	}
	
	public static String Format = "§6[GM] >> ";
	public static String noPerm = Format+"§cDu hast keinen Zugriff auf diesen Befehl!";
	public static String ofP = Format+"§4Dieser Befehl ist nur für Spieler!";
	public static String gmm = "§6[System] >> §4Fehler: §cDu darfst nicht interagieren!";

}
