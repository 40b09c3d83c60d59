/*
 * Turns a sign into a house-points sign when a player writes the configured SignTitle on its first
 * line and an existing house name on its second. The sign is rewritten to the marker text and
 * colored house name that InteractListener looks for, and the block is tagged with HousePoints
 * metadata. A threshold check then runs with the same logic as the other classes.
 */
package com.sylazo.hphousepoints;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class SignPlacement implements Listener {
    Plugin instance = HPHousePoints.getInstance();
    FileConfiguration config = instance.getConfig();
    String house;
    int points;

    @EventHandler
    public void SignEvent(SignChangeEvent event) {
        FileConfiguration config = instance.getConfig();
        final String title = event.getLine(0);
        final Player p = event.getPlayer();
        // Exact, case-sensitive match against SignTitle; & codes in the config value are not
        // translated here.
        if (!(title.equals(config.getString("SignTitle")))) {
            return;
        }
        final String line2 = event.getLine(1);
        for (String house : config.getConfigurationSection("Houses").getKeys(false)) {
            // The second line must equal a house key exactly; a match rewrites both lines.
            if (line2.equals(house)) {
                    event.setLine(0, "§1HousePoints");
                    // The regex turns &-style codes into § codes, e.g. HouseColorInSign "&c" and
                    // house Blue give "§cBlue", which InteractListener strips back to Blue.
                    event.setLine(1, config.getString("HouseColorInSign").replaceAll("(&([a-f0-9klmnor]))", "§$2") + house);
                    // In-memory tag owned by this plugin; InteractListener accepts either it or
                    // the first-line marker.
                    event.getBlock().setMetadata("HousePoints", new FixedMetadataValue(instance, "HousePoints"));
                    p.sendMessage("§6HPHouseSign sucessfully created!");
                    checkPoints();
            }
        }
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
