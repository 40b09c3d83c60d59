// Stand-in for the Minecraft server: loads the plug-in from its plugin.yml and turns typed lines into commands and sign events.
package org.bukkit;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    private static final Map<String, Command> commands = new HashMap<>();
    private static final Map<String, Block> blocks = new HashMap<>();
    private static final CommandSender console = message -> System.out.println(message);

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        enable(new File("plugins"));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            handle(in.nextLine());
        }
    }

    public static void enable(File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = ConsoleServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        Bukkit.pluginManager = new PluginManager();
        Bukkit.players.clear();
        // Blocks and their sign lines survive a re-enable but metadata does not, as on a Bukkit
        // server, where metadata lives only in memory.
        blocks.values().forEach(Block::clearMetadata);
        commands.clear();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new Command(name.toString()));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.get("name").toString()), commands);
        plugin.onEnable();
    }

    public static void handle(String line) throws Exception {
        String[] words = line.trim().split(" +", 2);
        String[] action = words[words.length - 1].split(" +", 3);
        if (words[0].startsWith("/")) {
            command(console, line.trim());
        } else if (words.length < 2) {
            unknown(line);
        } else if (words[0].equals("join")) {
            player(words[1]);
        } else if (action[0].startsWith("/")) {
            command(player(words[0]), words[1]);
        } else if (action[0].equals("sign") && action.length == 3) {
            sign(player(words[0]), action[1], action[2]);
        } else if (action[0].equals("click") && action.length == 2) {
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player(words[0]), blocks.get(action[1])));
        } else {
            unknown(line);
        }
    }

    private static Player player(String name) {
        return Bukkit.players.computeIfAbsent(name, Player::new);
    }

    private static void command(CommandSender sender, String text) {
        String[] words = text.substring(1).split(" +");
        Command command = commands.get(words[0]);
        if (command == null) {
            unknown(text);
        } else {
            // No permission check here; Bukkit's PluginCommand tests the plugin.yml permission
            // first.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private static void sign(Player player, String name, String text) throws Exception {
        String[] lines = {"", "", "", ""};
        String[] typed = text.split("\\|", 4);
        System.arraycopy(typed, 0, lines, 0, typed.length);
        Block block = blocks.computeIfAbsent(name, key -> new Block(Material.SIGN));
        SignChangeEvent event = new SignChangeEvent(block, player, lines);
        Bukkit.getPluginManager().callEvent(event);
        for (int i = 0; i < lines.length; i++) {
            block.getState().setLine(i, event.getLine(i));
        }
    }

    private static void unknown(String line) {
        System.out.println("Unknown command: " + line.trim());
    }
}
