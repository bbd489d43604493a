/*
 * Enforces the vanish state kept in cmd_Handler's static UUID list. Vanished players cannot hurt
 * players, break blocks, drop, pick up, interact or sleep, and they take no damage and lose no
 * hunger. A player who joins without the vanish permission gets every vanished player hidden from
 * them. Quit and kick events remove the leaving player's UUID from the same list, so nobody is
 * still vanished after reconnecting.
 */
package de.prirerio.gamemaster;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffectType;

public class Listerner_GM implements Listener{
	
	/**
	 * Holds the same list object that cmd_Handler changes, so players the command vanishes are
	 * seen here without any copying.
	 */
	ArrayList<UUID> lstVanish = cmd_Handler.getLstVanish();
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		final Player p = e.getPlayer();
		// Hiding works per viewer, so the joining player must hide each vanished player already
		// online, unless the joiner holds the handler's permission, which onEnable sets to
		// gamemaster.
		for(Player all: Bukkit.getOnlinePlayers()){
			if(lstVanish.contains(all.getUniqueId())){
				if(!p.hasPermission(cmd_Handler.getPerm())){
					p.hidePlayer(all);
				}
			}
			
			// Clears any invisibility on the joining player, such as the effect VanishEnable adds;
			// quitting removed them from the vanish list but not the effect.
			if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
			}
		}
		
		
	}
	
	
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		final Player p = e.getPlayer();
		if(lstVanish.contains(p.getUniqueId())){
			lstVanish.remove(p.getUniqueId());
		}
	}
	
	
	
	/**
	 * Cancels player-on-player hits in two cases: a vanished player hitting directly, or an arrow
	 * shot by a vanished player. Damage is set to zero as well as cancelled.
	 */
	@EventHandler
	public void onDmg(EntityDamageByEntityEvent event){
		//Melee Damage
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Player){
			Player attacker = (Player) event.getDamager();
			if(lstVanish.contains(attacker.getUniqueId())){
				event.setDamage(0.0);
				event.setCancelled(true);
			}
		}
		
		//Bow Dmg
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Arrow){
			Arrow arrow = (Arrow) event.getDamager();
			// Arrows can also come from non-player shooters, so only a Player shooter is checked
			// against the list.
			if(arrow.getShooter() instanceof Player){
				Player attacker = (Player) arrow.getShooter();
				if(lstVanish.contains(attacker.getUniqueId())){
					event.setDamage(0.0);
					event.setCancelled(true);
				}
			}
		}
		
		
		
	}
	
	
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		if (lstVanish.contains(p.getUniqueId())) {
			lstVanish.remove(p.getUniqueId());
		}
	}
	
	
	
	/**
	 * The same cancel-and-warn pattern repeats for dropping, sleeping, entity and block
	 * interaction and pickups, each sending the gmm message.
	 */
	@EventHandler
	public void BlockBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		if(lstVanish.contains(p.getUniqueId())){
			e.setCancelled(true);
			p.sendMessage(GameMaster.gmm);
		}
	}
	
	
	
	@EventHandler
	public void DropItem(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		if(lstVanish.contains(p.getUniqueId())){
			e.setCancelled(true);
			p.sendMessage(GameMaster.gmm);
		}
	}
	
	
	
	@EventHandler
	public void bed(PlayerBedEnterEvent e){
		Player p = e.getPlayer();
		if(lstVanish.contains(p.getUniqueId())){
			e.setCancelled(true);
			p.sendMessage(GameMaster.gmm);
		}
	}
	
	
	
	@EventHandler
	public void InteractAsEntity(PlayerInteractAtEntityEvent e){
		Player p = e.getPlayer();
		if(lstVanish.contains(p.getUniqueId())){
			e.setCancelled(true);
			p.sendMessage(GameMaster.gmm);
		}
	}
	
	
	@EventHandler
	public void PlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(lstVanish.contains(p.getUniqueId())){
			e.setCancelled(true);
			p.sendMessage(GameMaster.gmm);
		}
	}
	
	
	@EventHandler
	public void PickUp(PlayerPickupItemEvent e){
		Player p = e.getPlayer();
		if(lstVanish.contains(p.getUniqueId())){
			e.setCancelled(true);
			p.sendMessage(GameMaster.gmm);
		}
	}
	
	
	/**
	 * Unlike onDmg, which protects others from a vanished attacker, this protects the vanished
	 * player from every damage source.
	 */
	@EventHandler
	public void onHealthChange(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)){
			return;
		}
		Player p = (Player)e.getEntity();
		if(lstVanish.contains(p.getUniqueId())){
			e.setCancelled(true);
		}
	}
	
	
	@EventHandler
	public void onHungerChange(FoodLevelChangeEvent e) {
		if (!(e.getEntity() instanceof Player)){
			return;
		}
		Player p = (Player)e.getEntity();
		if(lstVanish.contains(p.getUniqueId())){
			// Holds food at the maximum of 20 as well as cancelling the change.
			p.setFoodLevel(20);
			e.setCancelled(true);
		}
	}

	
	

}
