/*
 * Drives the GameMaster plug-in through Server by console lines and checks what players can see,
 * their flight, effects, location and food, and the messages printed. Server.enable runs once
 * before all tests and reads the plug-in's main class and commands from plugin.yml. Every test
 * shares the same plug-in and online players, so each test joins players under names of its own.
 * The run helper captures everything printed while lines play, and p fetches an online player so
 * its plain fields can be read directly.
 */
package de.prirerio.gamemaster;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;

public class GameMasterTest {

	@BeforeClass
	public static void enable() throws Exception {
		Server.enable(GameMasterTest.class.getClassLoader());
	}

	/**
	 * Swaps System.out for a UTF-8 buffer while the lines run, because Server and
	 * Player.sendMessage print there; the finally restores it even when a line throws, so later
	 * tests still print normally.
	 */
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (String l : lines) Server.run(l);
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	static Player p(String name) {
		return Bukkit.getPlayer(name);
	}

	@Test
	public void modeOnStatusOffAndBack() throws Exception {
		assertTrue(run("join Mod gamemaster", "join Ann gamemaster", "join Bob", "Mod /gmm").contains("[Mod] " + GameMaster.Format + "§aDu bist nun Unsichtbar"));
		// Ann holds the gamemaster permission and so still sees Mod; only Bob gets Mod hidden.
		assertTrue(p("Bob").hidden.contains("Mod") && !p("Ann").hidden.contains("Mod"));
		assertTrue(p("Mod").flight && p("Mod").effects.toString().equals("[INVISIBILITY]"));
		assertTrue(run("Mod /gmm status").contains("im Moderatoren Modus"));
		// The mode-off message comes at once, but the test expects the teleport back to wait:
		// after 9 ticks Mod is still at 5,70,5, and one more tick puts Mod at 0,64,0, where Mod
		// stood when the mode was turned on.
		assertTrue(run("Mod move 5 70 5", "Mod /gmm", "tick 9").contains("Du bist nun Sichtbar"));
		assertTrue(p("Bob").hidden.isEmpty() && !p("Mod").flight && p("Mod").effects.isEmpty());
		assertEquals("5.0,70.0,5.0", p("Mod").getLocation().toString());
		assertTrue(run("tick 1", "Mod /gmm status").contains("sichtbar für alle Spieler"));
		assertEquals("0.0,64.0,0.0", p("Mod").getLocation().toString());
		// In creative mode, turning the mode on and off again must leave flight allowed.
		run("Mod gamemode creative", "Mod /gmm", "Mod /gmm");
		assertTrue(p("Mod").flight);
	}

	@Test
	public void helpTpAndRefusals() throws Exception {
		String help = run("join Hal gamemaster", "join Tia", "Hal /gmm help");
		assertTrue(help.contains("/gmm tp [Spieler]") && help.split("\n").length == 3);
		// Any unknown argument list prints the same three help lines.
		assertEquals(help, run("Hal /gmm a b c"));
		assertTrue(run("Hal /gmm tp Tia").contains("Du bist nicht im GameMasterMode"));
		assertTrue(run("Hal /gmm", "Hal /gmm tp Zed").contains("Dieser Spieler ist nicht online."));
		// The tp lands only after the scheduled ticks run, taking Hal to Tia's 7,8,9.
		run("Tia move 7 8 9", "Hal /gmm tp Tia", "tick 10");
		assertEquals("7.0,8.0,9.0", p("Hal").getLocation().toString());
		assertEquals("[Tia] " + GameMaster.noPerm + "\n", run("Tia /gmm"));
		// A refused /gmm must not put Tia in the vanish list.
		assertFalse(cmd_Handler.getLstVanish().contains(p("Tia").getUniqueId()));
		// The console gets only the usage line, which Server.command sends when onCommand returns
		// false.
		assertEquals("/gmm\n", run("/gmm"));
	}

	@Test
	public void joinQuitKick() throws Exception {
		run("join Vic gamemaster", "Vic /gmm", "join Ned", "join Sam gamemaster");
		assertTrue(p("Ned").hidden.contains("Vic") && !p("Sam").hidden.contains("Vic"));
		// Keeps the object, since Server reuses it on rejoin, so the UUID stays the same.
		Player vic = p("Vic");
		run("Vic quit");
		assertFalse(cmd_Handler.getLstVanish().contains(vic.getUniqueId()));
		run("join Vic gamemaster");
		// Quitting must also have stripped the invisibility effect from the kept object.
		assertTrue(vic.effects.isEmpty());
		run("Vic /gmm", "Vic kick");
		assertFalse(cmd_Handler.getLstVanish().contains(vic.getUniqueId()));
	}

	@Test
	public void noTouchNoDamageNoHunger() throws Exception {
		assertTrue(run("join Ida gamemaster", "join Eve", "Ida break").contains("break allowed"));
		run("Ida /gmm");
		// Each action by a player in the mode is cancelled, after the player is told
		// GameMaster.gmm.
		for (String a : new String[] { "break", "drop", "bed", "interact", "interactat", "pickup" })
			assertEquals("[Ida] " + GameMaster.gmm + "\n" + a + " cancelled\n", run("Ida " + a));
		// Hits and arrows from Ida, hits on Ida and damage to Ida are all cancelled, while Eve's
		// own damage still goes through.
		assertEquals("hit cancelled\nshoot cancelled\nhit cancelled\ndamage cancelled\ndamage allowed\n",
				run("Ida hit Eve", "Ida shoot Eve", "Eve hit Ida", "Ida damage", "Eve damage"));
		// Calls the event directly to check that an arrow hit also sets damage to 0, not only
		// cancels it.
		EntityDamageByEntityEvent e = Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(new Arrow(p("Ida")), p("Eve")));
		assertTrue(e.cancelled && e.damage == 0);
		// Each run toggles the mode first; only the second printed line, the hunger result, is
		// compared.
		assertEquals("hunger allowed\n", run("Ida /gmm", "Ida hunger").split("\n", 2)[1]);
		assertEquals("hunger cancelled\n", run("Ida /gmm", "Ida hunger").split("\n", 2)[1]);
		// The allowed hunger event dropped food to 19, so the plug-in must have set it back to 20
		// while in the mode.
		assertEquals(20, p("Ida").food);
	}

	@Test
	public void stopDisables() throws Exception {
		assertEquals("[GM] Disabled\n", run("stop"));
	}
}
