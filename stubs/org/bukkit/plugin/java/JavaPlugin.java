// Stand-in for Bukkit's JavaPlugin: the plug-in's data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public final void init(File dataFolder, Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Bukkit always loads the file and attaches the bundled config.yml as defaults; here the
     * bundled copy is read only when the file is missing, with no defaults.
     */
    public void reloadConfig() {
        try (InputStream in = configFile().exists() ? new FileInputStream(configFile()) : getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (configFile().exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void saveConfig() {
        dataFolder.mkdirs();
        getConfig().save(configFile());
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }
}
