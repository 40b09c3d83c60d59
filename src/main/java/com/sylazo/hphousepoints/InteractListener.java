/*
 * Reacts to a player clicking a house-points sign by telling them that house's current points from
 * the config, then runs a threshold check. A sign qualifies when it carries the block metadata set
 * by SignPlacement or its first line is the marker text SignPlacement writes. checkPoints
 * broadcasts the configured Message for every house whose points reach PointsNeeded.
 */
package com.sylazo.hphousepoints;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractListener implements Listener {
    HPHousePoints instance = HPHousePoints.getInstance();
    FileConfiguration config = instance.getConfig();
    String house;
    int points;

    @EventHandler
    public void SignClick(PlayerInteractEvent e) {
        // Fetched per event rather than taken from the field, since reloadConfig() makes
        // getConfig() return a new object.
        FileConfiguration config = instance.getConfig();
        if (e.getClickedBlock() == null) {
            return;
        }
        if (!(e.getClickedBlock().getType() == Material.SIGN || e.getClickedBlock().getType() == Material.WALL_SIGN)) {
            return;
        }
        // Block metadata lives only in memory, so the first-line text check still recognizes signs
        // after a restart.
        if (!e.getClickedBlock().hasMetadata("HousePoints") && !((Sign) e.getClickedBlock().getState()).getLine(0).equals("§1HousePoints")) {
            return;
        }
        Sign sign = (Sign) e.getClickedBlock().getState();
        Player player = e.getPlayer();
        player.sendMessage(sign.getLine(1) + " §2has " + ChatColor.GOLD +
                config.getInt("Houses." + ChatColor.stripColor(sign.getLine(1)) + ".points") + "§2 points!");
        checkPoints();
    }
    public void checkPoints() {
        FileConfiguration config = instance.getConfig();
        for (String house : config.getConfigurationSection("Houses").getKeys(false)) {
            this.house = house;
            points = config.getInt("Houses." + house + ".points");
            if (points >= config.getInt("PointsNeeded")) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                   String message = config.getString("Message").replace("%points%", points + "").replace("%house%", house)
                            .replace("%player%", player.getName());
                   player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                   config.set("Houses." + house, 0);
                   instance.saveConfig();
                }
            }
        }
    }
}
