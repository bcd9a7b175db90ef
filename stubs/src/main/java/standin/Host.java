// Stand-in for a Minecraft server (see README): a small console host, not a server. It loads Bukkit plug-ins from
// their plugin.yml, each in its own class loader, and lets a person act as the players, one line at a time.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Host {

	/** The running host, that the org.bukkit stand-in answers from. */
	public static Host current;

	public final List<Player> players = new ArrayList<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = new CommandSender("CONSOLE", true);
	public final World world = new World("world");
	public long tick;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final File folder;
	private final PrintStream out;
	private boolean stopped;

	public Host(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		current = this;
		new File(folder, "plugins").mkdirs();
	}

	public static void main(String[] args) throws IOException {
		Host host = new Host(new File("."), System.out);
		for (String arg : args) {
			host.load(new File(arg));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; !host.stopped && (line = in.readLine()) != null;) {
			host.line(line);
		}
		host.stop();
	}

	/** Loads and enables a plug-in jar or class folder, in a class loader that looks in the plug-in first. */
	@SuppressWarnings("unchecked")
	public void load(File file) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Host.class.getClassLoader()) {
				@Override
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					synchronized (getClassLoadingLock(name)) {
						Class<?> loaded = findLoadedClass(name);
						try {
							return loaded != null ? loaded : findClass(name);
						} catch (ClassNotFoundException e) {
							return super.loadClass(name, resolve);
						}
					}
				}
			};
			Map<String, Object> yml;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
			plugin.init(new File(folder, "plugins/" + yml.get("name")), loader,
					((Map<String, Object>) yml.getOrDefault("commands", Map.of())).keySet());
			plugins.add(plugin);
			plugin.onEnable();
		} catch (Exception e) {
			error(e);
		}
	}

	public void line(String line) {
		String[] w = line.trim().split(" ");
		try {
			switch (w[0]) {
			case "" -> {
			}
			case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
			case "quit" -> quit(player(w[1]));
			case "cmd" -> dispatch(player(w[1]), rest(w, 2));
			case "console" -> dispatch(console, rest(w, 1));
			case "chat" -> {
				AsyncPlayerChatEvent e = pluginManager.callEvent(new AsyncPlayerChatEvent(player(w[1]), rest(w, 2)));
				if (!e.isCancelled()) {
					Bukkit.broadcastMessage("<" + w[1] + "> " + e.getMessage());
				}
			}
			case "move" -> {
				Player p = player(w[1]);
				// Yaw and pitch are always reset to 0, and no PlayerMoveEvent can cancel the move,
				// unlike a server, where a cancelled move sends the player back.
				p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0));
				pluginManager.callEvent(new PlayerMoveEvent(p));
			}
			case "damage" -> {
				Player p = player(w[1]);
				DamageCause cause = DamageCause.valueOf(w[2].toUpperCase());
				Entity damager = w.length < 4 ? null : w[3].equals("tnt") ? () -> EntityType.PRIMED_TNT : player(w[3]);
				EntityDamageEvent e = report(damager == null ? new EntityDamageEvent(p, cause) : new EntityDamageByEntityEvent(damager, p, cause));
				if (!e.isCancelled()) {
					p.setLastDamageCause(e);
					// Each uncancelled hit takes one point whatever the cause, and health may fall
					// below zero with no death, unlike a server, which applies the event's damage
					// and kills at zero health.
					p.setHealth(p.getHealth() - 1);
				}
			}
			case "food" -> {
				Player p = player(w[1]);
				FoodLevelChangeEvent e = report(new FoodLevelChangeEvent(Integer.parseInt(w[2])));
				if (!e.isCancelled()) {
					p.setFoodLevel(e.getFoodLevel());
				}
			}
			case "break" -> {
				player(w[1]);
				report(new BlockBreakEvent(new Block(material(w[2]))));
			}
			case "explode" -> {
				List<Block> blocks = new ArrayList<>();
				for (int i = 1; i < w.length; i++) {
					blocks.add(new Block(material(w[i])));
				}
				report(new EntityExplodeEvent(blocks));
			}
			case "open" -> {
				player(w[1]);
				report(new InventoryOpenEvent(new Inventory(InventoryType.valueOf(w[2].toUpperCase()))));
			}
			case "die" -> {
				Player p = player(w[1]);
				p.setLastDamageCause(new EntityDamageEvent(p, DamageCause.valueOf(w[2].toUpperCase())));
				PlayerDeathEvent e = pluginManager.callEvent(new PlayerDeathEvent(p, w[1] + " died"));
				if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) {
					print(e.getDeathMessage());
				}
				print("keep inventory: " + e.getKeepInventory() + ", keep level: " + e.getKeepLevel());
				if (!e.getKeepInventory()) {
					p.getInventory().clear();
				}
			}
			case "respawn" -> {
				Player p = player(w[1]);
				p.teleport(pluginManager.callEvent(new PlayerRespawnEvent(p, spawn())).getRespawnLocation());
			}
			case "give" -> player(w[1]).getInventory().getContents().add(material(w[2]));
			case "ping" -> {
				// The MOTD and the limit of 20 players are fixed here, where a server takes them
				// from its settings.
				ServerListPingEvent e = pluginManager.callEvent(new ServerListPingEvent("A Minecraft Server", 20));
				print("motd: " + e.getMotd() + ", max players: " + e.getMaxPlayers());
			}
			case "wait" -> {
				// Runs twenty ticks per requested second, all at once on this thread rather than
				// in real time as a server does.
				for (long end = tick + 20 * Long.parseLong(w[1]); tick < end && !stopped;) {
					tick();
				}
			}
			case "list" -> players.forEach(p -> print(p.getName() + (p.isOp() ? " op " : " ") + p.getGameMode() + " " + p.getLocation()
					+ " health " + p.getHealth() + " food " + p.getFoodLevel() + " inventory " + p.getInventory().getContents()));
			case "stop" -> stop();
			default -> print("Unknown line; the lines are: join quit cmd console chat move damage food break explode open die respawn give ping wait list stop");
			}
		} catch (RuntimeException e) {
			print("Error: " + e + " (the lines are in the README)");
		}
	}

	private void join(String name, boolean op) {
		// Every join, first or not, starts the player at 0, 64, 0 with full health, full food and
		// an empty inventory, unlike a server, which restores a returning player's saved state.
		Player player = new Player(name, op, spawn());
		players.add(player);
		PlayerJoinEvent e = pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
		if (e.getJoinMessage() != null) {
			Bukkit.broadcastMessage(e.getJoinMessage());
		}
	}

	public void quit(Player player) {
		PlayerQuitEvent e = pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
		if (e.getQuitMessage() != null) {
			Bukkit.broadcastMessage(e.getQuitMessage());
		}
		players.remove(player);
	}

	/** Runs a command line for the sender: a plug-in's command, or restart and stop from the console. */
	public boolean dispatch(CommandSender sender, String commandLine) {
		print(sender.getName() + " issued server command: /" + commandLine);
		String[] w = commandLine.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(w[0]);
			if (command != null && command.getExecutor() != null) {
				try {
					// The executor's boolean result is ignored, unlike Bukkit, which sends the
					// command's usage message when it is false.
					command.getExecutor().onCommand(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length));
				} catch (RuntimeException e) {
					error(e);
				}
				return true;
			}
		}
		if (sender == console && (w[0].equals("restart") || w[0].equals("stop"))) {
			stop();
			return true;
		}
		sender.sendMessage("Unknown command");
		return false;
	}

	private void tick() {
		tick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (task.next == tick && tasks.contains(task)) {
				task.next += task.period;
				try {
					task.run();
				} catch (RuntimeException e) {
					error(e);
				}
			}
		}
	}

	/** Disables every plug-in, once. */
	public void stop() {
		if (!stopped) {
			stopped = true;
			for (JavaPlugin plugin : plugins) {
				try {
					plugin.onDisable();
				} catch (RuntimeException e) {
					error(e);
				}
			}
			print("Server stopped");
		}
	}

	private <T extends Event> T report(T event) {
		print("cancelled: " + pluginManager.callEvent(event).isCancelled());
		return event;
	}

	private Player player(String name) {
		return players.stream().filter(p -> p.getName().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no player " + name + " online"));
	}

	private static Material material(String name) {
		return Material.valueOf(name.toUpperCase());
	}

	private static String rest(String[] words, int from) {
		return String.join(" ", Arrays.copyOfRange(words, from, words.length));
	}

	private Location spawn() {
		return new Location(world, 0, 64, 0, 0, 0);
	}

	public void print(String line) {
		out.println(line);
	}

	public void error(Throwable t) {
		print("Error: " + t + (t.getStackTrace().length > 0 ? " at " + t.getStackTrace()[0] : ""));
	}
}
