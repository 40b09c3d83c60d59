// Stand-in for Bukkit's Bukkit: the server's plugin manager and online players, set by the ConsoleServer.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static PluginManager pluginManager = new PluginManager();
    static final Map<String, Player> players = new LinkedHashMap<>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }
}
