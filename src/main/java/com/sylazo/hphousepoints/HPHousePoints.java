/*
 * Boots the plugin: keeps a static self-reference, loads config.yml, and wires up the housepoints
 * command executor and the two event listeners.
 */
package com.sylazo.hphousepoints;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HPHousePoints extends JavaPlugin {

    FileConfiguration config;

    private static HPHousePoints instance;
    @Override
    public void onEnable() {
        // Must run before the listeners are constructed below, because their field initializers
        // call getInstance().
        instance = this;
        config = getConfig();
        saveDefaultConfig();
        final PluginManager pm = Bukkit.getPluginManager();
        getCommand("housepoints").setExecutor(new OnCommand(this));
        pm.registerEvents(new SignPlacement(), this);
        pm.registerEvents(new InteractListener(), this);
    }
    public static HPHousePoints getInstance() {
        return instance;
    }

    public static void reload() {
        instance.reloadConfig();
    }
}
