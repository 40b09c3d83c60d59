/*
 * Handles /housepoints and its subcommands add, remove, set, check, create, help, about and
 * reload, reading and writing house totals under Houses.<name>.points in the plugin config. The
 * changing subcommands check the argument count, that the house exists and that the amount parses
 * as an int, then store the new total and persist it with saveConfig(). Several branches also call
 * checkPoints, which broadcasts the configured Message for any house at or above PointsNeeded.
 * Every path returns false.
 */
package com.sylazo.hphousepoints;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class OnCommand implements CommandExecutor {
    HPHousePoints instance;
    /**
     * Scratch state shared by the add/remove/set branches and checkPoints on this one executor
     * object; it carries no meaning between calls.
     */
    int points;
    String house;
    public OnCommand(HPHousePoints instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Compares the command's registered name, so aliases also pass; anything else falls
        // through to the final return.
        if (cmd.getName().equalsIgnoreCase("housepoints")) {
            final FileConfiguration config = instance.getConfig();
            // With no subcommand, prints credits and a help hint, and still runs the threshold
            // check.
            if (args.length <= 0) {
                sender.sendMessage("§2§lPlugin made by §6§lExampleDev");
                sender.sendMessage("§2Type §a/housepoints help §2for help");
                checkPoints();
                return false;
            }
            // Subcommand names are matched case-sensitively by the string switch, so "ADD" goes to
            // default.
            switch (args[0]) {
                case "add":
                    if (args.length < 3) {
                        sender.sendMessage("§2Not enough arguments!");
                        sender.sendMessage("§2Type §a/housepoints help §2for help");
                        return false;
                    }
                    // House lookup is an exact, case-sensitive key match under Houses.
                    if (!(config.getConfigurationSection("Houses").contains(args[1]))) {
                        sender.sendMessage("§2Not a valid house!");
                        return false;
                    }
                    // Parsed here only to validate: text like "abc", decimals like "2.5" or values
                    // beyond int range throw and are rejected.
                    try {
                        Integer.parseInt(args[2]);
                    } catch (final Exception ex) {
                        sender.sendMessage("§2Invalid points value!");
                        return false;
                    }
                    this.points = config.getInt("Houses." + args[1] + ".points");
                     // Worked example: stored 40 with "add Blue 15" gives 55; a negative amount
                     // such as -5 is accepted and lowers the total.
                     this.points += Integer.parseInt(args[2]);
                    sender.sendMessage("§2Points for §6" + args[1] + "§2 set to §6" + points);
                    config.set("Houses."+args[1] + ".points", points);
                    // config.set only changes the in-memory copy; saveConfig() writes it to
                    // config.yml, and checkPoints may also save when a threshold is hit.
                    checkPoints();
                    instance.saveConfig();
                    return false;

                case "help":
                    sender.sendMessage("§8§m--------------§2§lHP§3§lHouse§2§lPoints Help§8§m--------------");
                    sender.sendMessage("§2/housepoints help      §6Show this message!");
                    sender.sendMessage("§2/housepoints add <house> <amount>      §6Give a points to a house!");
                    sender.sendMessage("§2/housepoints set <house> <amount>      §6Set a house's points!");
                    sender.sendMessage("§2/housepoints remove <house> <amount>      §6Take a points from a house!");
                    sender.sendMessage("§2/housepoints check <house>     §6Check a house's points");
                    sender.sendMessage("§2/housepoints create <housename>     §6Create a house");
                    sender.sendMessage("§2/housepoints about    §6View plugin info");
                    checkPoints();
                    return false;
                case "remove":
                    if (args.length < 3){
                        sender.sendMessage("§2Not enough arguments!");
                        sender.sendMessage("§2Type §a/housepoints help §2for help");
                        return false;
                    }
                    if (!(config.getConfigurationSection("Houses").contains(args[1]))) {
                        sender.sendMessage("§2Not a valid house!");
                        return false;
                    }
                    try {
                        Integer.parseInt(args[2]);
                    } catch (final Exception ex) {
                        sender.sendMessage("§2Invalid points value!");
                        return false;
                    }
                    this.points = config.getInt("Houses." + args[1] + ".points");
                     // No lower bound: stored 5 with "remove Blue 10" stores -5.
                     this.points -= Integer.parseInt(args[2]);
                    sender.sendMessage("§2Points for §6" + args[1] + "§2 set to §6" + points);
                    config.set("Houses."+ args[1] + ".points", points);
                    instance.saveConfig();
                    checkPoints();
                    return false;
                case "set":
                    if (args.length < 3){
                        sender.sendMessage("§2Not enough arguments!");
                        sender.sendMessage("§2Type §a/housepoints help §2for help");
                        return false;
                    }
                    if (!(config.getConfigurationSection("Houses").contains(args[1]))) {
                        sender.sendMessage("§2Not a valid house!");
                        return false;
                    }
                    try {
                        Integer.parseInt(args[2]);
                    } catch (final Exception ex) {
                        sender.sendMessage("§2Invalid points value!");
                        return false;
                    }
                    this.points = config.getInt("Houses." + args[1] + ".points");
                     // The typed amount replaces the total outright, e.g. "set Blue 90" stores 90
                     // whatever was there before.
                     this.points = Integer.parseInt(args[2]);
                    sender.sendMessage("§2Points for §6" + args[1] + "§2 set to §6" + points);
                    config.set("Houses."+ args[1] + ".points", points);
                    checkPoints();
                    instance.saveConfig();
                    return false;

                case "check":
                    // Only the house name is needed; this branch reads without writing or running
                    // checkPoints.
                    if (args.length < 2){
                        sender.sendMessage("§2Not enough arguments!");
                        sender.sendMessage("§2Type §a/housepoints help §2for help");
                        return false;
                    }
                    if (!(config.getConfigurationSection("Houses").contains(args[1]))) {
                        sender.sendMessage("§2Not a valid house!");
                        return false;
                    }
                    // Reads relative to the Houses section, so this is the same
                    // Houses.<name>.points path used elsewhere; a missing value shows as 0.
                    sender.sendMessage("§6" + args[1] + "§3 has " + "§6" +
                            config.getConfigurationSection("Houses").getInt(args[1] + ".points") + "§3 points");
                    return false;
                case "about":
                    sender.sendMessage("§2§lHPHousePoints     §6§lMade by §3§lExampleDev");
                    return false;
                case "reload":
                    // Rereads config.yml from disk; later getConfig() calls in this class return
                    // the new object, so no cached reference goes stale.
                    instance.reloadConfig();
                    sender.sendMessage("§3Config reloaded!");
                    return false;
                case "create":
                    if (args.length < 2) {
                        sender.sendMessage("§3Not enough arguments! Usage: §6/housepoints create <housename>");
                        return false;
                    }
                    if (!(args[1] instanceof String)) {
                        sender.sendMessage("§4Somehow, your housename isn't a string? You broke the plugin, well done");
                        return false;
                    }
                    // If the name already exists, createSection replaces its section, so the house
                    // is recreated with 0 points.
                    config.getConfigurationSection("Houses").createSection(args[1]);
                    // Each new house starts at 0 points and is written to disk immediately.
                    config.getConfigurationSection("Houses." + args[1]).set("points", 0);
                    instance.saveConfig();
                    sender.sendMessage("§3House created!");
                    return false;
                // Unknown subcommands print a hint and still run the threshold check.
                default:
                    sender.sendMessage("§2§lUnknown Argument!");
                    sender.sendMessage("§2Type §a/housepoints help §2for help");
                    checkPoints();
                    return false;

            }
        }
        // Reached only when the command name is not housepoints.
        return false;
    }


    /**
     * Walks each top-level key under Houses and compares its points with PointsNeeded; getInt
     * yields 0 for a missing key, so with no PointsNeeded set any house at 0 or more qualifies.
     * Example: PointsNeeded 100 and Blue at 105, so every online player gets Message with %points%
     * as 105 and %house% as Blue.
     */
    public void checkPoints() {
        FileConfiguration config = instance.getConfig();
            for (String house : config.getConfigurationSection("Houses").getKeys(false)) {
                this.house = house;
                points = config.getInt("Houses." + house + ".points");
                if (points >= config.getInt("PointsNeeded")) {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        // Placeholders are filled per recipient, so %player% becomes each player's
                        // own name, and & color codes are translated after substitution.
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
