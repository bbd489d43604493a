// Stand-in for a Bukkit server: loads the plug-in as plugin.yml says, enables it and plays console lines.
package standin;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	static final String EVENTS = " break=block.BlockBreak drop=player.PlayerDropItem bed=player.PlayerBedEnter interact=player.PlayerInteract"
			+ " interactat=player.PlayerInteractAtEntity pickup=player.PlayerPickupItem damage=entity.EntityDamage hunger=entity.FoodLevelChange ";
	static final CommandSender CONSOLE = m -> System.out.println(m);
	static final Map<String, Player> known = new HashMap<>();
	static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			try { if (!run(line)) return; } catch (Exception e) { System.out.println("error: " + e); }
		plugin.onDisable();
	}

	public static JavaPlugin enable(ClassLoader loader) throws Exception {
		BufferedReader yml = new BufferedReader(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), "UTF-8"));
		String main = null, section = "";
		List<String> commands = new ArrayList<>();
		for (String l; (l = yml.readLine()) != null;) {
			if (!l.startsWith(" ")) section = l.trim();
			if (l.startsWith("main:")) main = l.substring(5).trim();
			// Commands are taken only from keys indented by exactly two spaces under a commands:
			// line; this is a line match, not a YAML parser as in Bukkit, so other layouts are
			// missed.
			if (section.equals("commands:") && l.matches("  \\S+:\\s*")) commands.add(l.trim().replace(":", ""));
		}
		plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		for (String c : commands) plugin.commands.put(c, new Command(c));
		plugin.onEnable();
		return plugin;
	}

	public static boolean run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "": return true;
		case "stop": plugin.onDisable(); return false;
		case "join":
			Player j = known.computeIfAbsent(w[1], Player::new);
			j.perms.clear();
			j.perms.addAll(Arrays.asList(w).subList(2, w.length));
			j.hidden.clear();
			Bukkit.online.put(w[1], j);
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(j));
			return true;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--)
				for (BukkitRunnable r : new ArrayList<>(BukkitRunnable.tasks))
					if (--r.delay <= 0) { r.cancel(); r.run(); }
			return true;
		case "list":
			for (Player o : Bukkit.getOnlinePlayers())
				System.out.println(o.getName() + " at " + o.loc + " " + o.mode + " flight=" + o.flight + " food=" + o.food + " effects=" + o.effects + " cannot see=" + o.hidden);
			return true;
		}
		if (w[0].startsWith("/")) return command(CONSOLE, w, 0);
		Player p = online(w[0]);
		String a = w[1];
		Event e = null;
		if (a.startsWith("/")) command(p, w, 1);
		else if (a.equals("move")) p.loc = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
		else if (a.equals("gamemode")) p.mode = GameMode.valueOf(w[2].toUpperCase());
		else if (a.equals("quit") || a.equals("kick")) {
			// A kick fires only PlayerKickEvent here; Bukkit fires PlayerQuitEvent after it as
			// well.
			Bukkit.getPluginManager().callEvent(a.equals("quit") ? new PlayerQuitEvent(p) : new PlayerKickEvent(p));
			Bukkit.online.remove(w[0]);
		} else if (a.equals("hit") || a.equals("shoot")) e = new EntityDamageByEntityEvent(a.equals("hit") ? p : new Arrow(p), online(w[2]));
		else if (EVENTS.contains(" " + a + "=")) e = (Event) Class.forName("org.bukkit.event." + EVENTS.split(" " + a + "=")[1].split(" ")[0] + "Event").getConstructors()[0].newInstance(p);
		else throw new Exception("unknown action: " + a);
		if (e != null) {
			Bukkit.getPluginManager().callEvent(e);
			System.out.println(a + (e.cancelled ? " cancelled" : " allowed"));
			// Food falls by one only for an allowed hunger event; in Bukkit the event itself
			// carries the new level.
			if (!e.cancelled && a.equals("hunger")) p.food--;
		}
		return true;
	}

	static boolean command(CommandSender sender, String[] w, int i) {
		String name = w[i].substring(1);
		Command c = plugin.getCommand(name);
		if (c == null) throw new IllegalArgumentException("unknown command: " + w[i]);
		if (!c.executor.onCommand(sender, c, name, Arrays.copyOfRange(w, i + 1, w.length))) sender.sendMessage("/" + name);
		return true;
	}

	static Player online(String name) {
		Player p = Bukkit.getPlayer(name);
		if (p == null) throw new IllegalArgumentException("no player online: " + name);
		return p;
	}
}
