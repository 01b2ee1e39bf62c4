// Stand-in for the Bukkit server, with a console to run the plug-in.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public final class Bukkit {

	private static final Map<String, Command> commands = new HashMap<>();
	private static final Map<String, Player> players = new HashMap<>();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final CommandSender console = message -> System.out.println(message);

	public static Logger getLogger() { return Logger.getGlobal(); }
	public static BukkitScheduler getScheduler() { return scheduler; }
	/**
	 * Only an exact, case-insensitive name matches here, while Bukkit also matches by name prefix.
	 */
	public static Player getPlayer(String name) { return players.get(name.toLowerCase()); }
	public static CommandSender getConsoleSender() { return console; }
	/**
	 * An unknown name gets a new command here, whereas Bukkit returns null.
	 */
	public static Command getPluginCommand(String name) { return commands.computeIfAbsent(name, Command::new); }

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static JavaPlugin start() throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) new Yaml().loadAs(Bukkit.class.getResourceAsStream("/plugin.yml"), Map.class).get("main")).newInstance();
		getPluginCommand("pex").setExecutor(PermissionsEx.getPermissionManager());
		plugin.onEnable();
		return plugin;
	}

	public static void console(String line) {
		if (line.startsWith("join ")) {
			players.put(line.substring(5).toLowerCase(), new Player(line.substring(5)));
		} else {
			dispatchCommand(console, line);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = ""; !line.equals("stop"); ) {
			if (in.ready()) {
				console(line = in.readLine());
			} else {
				scheduler.tick();
				Thread.sleep(50);
			}
		}
	}
}
