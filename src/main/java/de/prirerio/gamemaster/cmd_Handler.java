/*
 * Implements the gmm command. With no arguments it toggles vanish for the sender, status reports
 * the state, help lists usage, and tp teleports a vanished sender to an online player. Vanish
 * state is the static UUID list that Listerner_GM reads and clears. Enabling stores the sender's
 * location in locMap, hides them from players without the permission and grants flight and
 * invisibility; disabling undoes this and sends them back to the stored location. Teleports run as
 * tasks delayed by 10 ticks.
 */
package de.prirerio.gamemaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class cmd_Handler implements CommandExecutor{

	/**
	 * The constructor assigns these static fields, so getPerm returns null until the first
	 * cmd_Handler has been created.
	 */
	protected static GameMaster instance;
	static String perm;
	@SuppressWarnings("static-access")
	public cmd_Handler(GameMaster instance, String permisson){
		this.instance = instance;
		this.perm = permisson;
	}

	/**
	 * Shared with Listerner_GM; a UUID in this list means that player is vanished.
	 */
	static ArrayList<UUID> lstVanish = new ArrayList<>();
	/**
	 * Keyed by Player, with one entry per vanish holding where the player stood when they
	 * vanished.
	 */
	Map<Player, Location> locMap = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false for non-player senders makes Bukkit show the command's usage text.
		if(!(sender instanceof Player)) {
			return false;
		}
		final Player p = (Player)sender;

		if(cmd.getName().equalsIgnoreCase("gmm")){
			// With a null permission no branch runs, and the command returns true without any
			// message.
			if(perm != null){
				if(p.hasPermission(perm)){
					switch(args.length){			
					case 0:
						if(lstVanish.contains(p.getUniqueId())){
							VanishDisable(p);

							if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
								p.removePotionEffect(PotionEffectType.INVISIBILITY);
							}

							// Flight is kept only in creative mode, which undoes the flight that
							// VanishEnable granted.
							if(p.getGameMode() == GameMode.CREATIVE){
								p.setAllowFlight(true);
							}else{
								p.setAllowFlight(false);
							}
						}else{
							VanishEnable(p);
						}

						break;
					case 1:
						//status
						if(args[0].equalsIgnoreCase("status")){
							if(lstVanish.contains(p.getUniqueId())){
								p.sendMessage(GameMaster.Format+"§aDu bist aktuell im Moderatoren Modus!");
							}else{
								p.sendMessage(GameMaster.Format+"§cDu bist aktuell sichtbar für alle Spieler");
							}
						}

						//help
						if(args[0].equalsIgnoreCase("help")){
							p.sendMessage(GameMaster.Format+"§cBitte gebe §e/gmm §cein um dein Status zu wechseln.");
							p.sendMessage(GameMaster.Format+"§e/gmm status §cum dein Status zu kontrollieren.");
							p.sendMessage(GameMaster.Format+"§e/gmm tp [Spieler] §cum dich zu einem Spieler zu bewegen.");
						}
						break;

					case 2: //tp
						if(args[0].equalsIgnoreCase("tp")){
							if(lstVanish.contains(p.getUniqueId())){
								// Looked up by name; isOnline then decides whether a teleport is
								// possible.
								OfflinePlayer offp = Bukkit.getOfflinePlayer(args[1]);

								if(offp == null){
									p.sendMessage(GameMaster.Format+"§cDieser Spieler wurde nicht gefunden!");
									return false;
								}

								if(offp.isOnline()){
									final Player plyTp = Bukkit.getPlayer(args[1]);
									// The target is resolved now, but the teleport runs 10 ticks
									// later, which is half a second at 20 ticks per second.
									new BukkitRunnable() {
										@Override
										public void run() {
											p.teleport(plyTp.getLocation());
											cancel();
										}
									}.runTaskLater(instance, 10);
								}else{
									p.sendMessage(GameMaster.Format+"§cDieser Spieler ist nicht online.");
								}
							}else{
								p.sendMessage(GameMaster.Format+"§cDu bist nicht im GameMasterMode");
							}
						}
						break;


					default:
						p.sendMessage(GameMaster.Format+"§cBitte gebe §e/gmm §cein um dein Status zu wechseln.");
						p.sendMessage(GameMaster.Format+"§e/gmm status §cum dein Status zu kontrollieren.");
						p.sendMessage(GameMaster.Format+"§e/gmm tp [Spieler] §cum dich zu einem Spieler zu bewegen.");
						break;
					}
				}else{
					p.sendMessage(GameMaster.noPerm);
				}	
			}	
		}
		return true;
	}






	/**
	 * Schedules the return teleport for 10 ticks later, then removes the UUID and shows the player
	 * to everyone else; the map entry is removed only inside the delayed task.
	 */
	private void VanishDisable(final Player p){
		if(lstVanish.contains(p.getUniqueId())){
			if(locMap.containsKey(p)){
				new BukkitRunnable() {
					@Override
					public void run() {
						p.teleport(locMap.get(p));
						locMap.remove(p);
						cancel();
					}
				}.runTaskLater(instance, 10);
				
				
			}
			lstVanish.remove(p.getUniqueId());
			for(Player all: Bukkit.getOnlinePlayers()){
				if(all.getName() != p.getName()){
					all.showPlayer(p);
				}
			}

			p.sendMessage(GameMaster.Format+"§eDu bist nun Sichtbar");

			if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
			}

			if(p.getGameMode() == GameMode.CREATIVE){
				p.setAllowFlight(true);
			}else{
				p.setAllowFlight(false);
			}

		}else{
			p.sendMessage(GameMaster.Format+"§cDu bist bereits Sichtbar.");
		}
	}
	
	
	
	
	private void VanishEnable(Player p){
		if(!lstVanish.contains(p.getUniqueId())){	
			// A location is stored only when none exists, so an entry that the delayed task has
			// not yet removed is kept, not overwritten.
			if(!locMap.containsKey(p)){
				locMap.put(p, p.getLocation());
			}
			lstVanish.add(p.getUniqueId());
			for(Player all: Bukkit.getOnlinePlayers()){
				if(all.getName() != p.getName()){
					// players with the permission may still see vanished players
					if(!all.hasPermission(perm)){
						all.hidePlayer(p);
					}
				}
			}

			p.sendMessage(GameMaster.Format+"§aDu bist nun Unsichtbar");
			p.setAllowFlight(true);
			// The duration is in ticks and long enough to last until VanishDisable removes the
			// effect.
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999999, 4));
		}else{
			p.sendMessage(GameMaster.Format+"§cDu bist bereits Unsichtbar.");
		}
	}


	/**
	 * Listerner_GM reads this on each join to decide who may still see vanished players.
	 */
	public static String getPerm() {
		return perm;
	}

	public static ArrayList<UUID> getLstVanish() {
		return lstVanish;
	}

	public Map<Player, Location> getLocMap() {
		return locMap;
	}

	public void setPerm(String perm) {
		this.perm = perm;
	}

	public void setLstVanish(ArrayList<UUID> lstVanish) {
		this.lstVanish = lstVanish;
	}

	public void setLocMap(Map<Player, Location> locMap) {
		this.locMap = locMap;
	}


}
