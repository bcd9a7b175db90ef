/*
 * Tests the JoinCommandPlus plug-in end to end: each test builds a Host over its own temporary
 * folder, loads the plug-in from target/classes, then feeds console lines and checks the printed
 * text and the config.yml written on disk. start() must come before run(), since run() uses the
 * host field. Calling start() again makes a new Host over the same folder, which is how the
 * restart test checks what persists. All output goes to one shared buffer that each run() clears,
 * so each check sees only its own lines.
 */
package fr.norvavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** JoinCommandPlus as the stand-in server loads it (plugin.yml, then onEnable), driven by console lines. */
class JoinCommandPlusTest {

	/**
	 * JUnit gives each test its own empty folder, so config.yml never carries over from another
	 * test.
	 */
	@TempDir
	File dir;
	/**
	 * Collects everything the Host prints; start() wraps it in an autoflushing UTF-8 PrintStream
	 * so run() can read it right after the last line.
	 */
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	Host host;

	void start() {
		host = new Host(dir, new PrintStream(output, true, StandardCharsets.UTF_8));
		host.load(new File("target/classes"));
	}

	/**
	 * Feeds each line to the Host in order and returns only what those lines printed, because the
	 * buffer is reset first.
	 */
	String run(String... lines) {
		output.reset();
		for (String line : lines) {
			host.line(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	/**
	 * list() rereads this file from disk, so only saved changes are seen.
	 */
	File config() {
		return new File(dir, "plugins/JoinCommandPlus/config.yml");
	}

	/**
	 * A missing path gives an empty list, so an untouched list compares equal to List.of().
	 */
	List<String> list(String path) {
		return YamlConfiguration.loadConfiguration(config()).getStringList(path);
	}

	@Test
	void loadWritesTheDefaultConfigAndRegistersTheCommand() throws IOException {
		start();
		// The written config must match the bundled resource text exactly.
		assertEquals(Files.readString(new File("src/main/resources/config.yml").toPath()), Files.readString(config().toPath()));
		assertTrue(run("console JoinCommandPlus").contains("[Console] §b/JoinCommandPlus §eadd <server/player>"));
		// The file is read after stop, so this checks what is on disk once the server has stopped.
		run("join Alice", "stop");
		assertEquals(1, list("registeredplayer").size());
	}

	@Test
	void firstJoinRegistersThePlayerAndRunsTheFirstJoinLists() {
		start();
		// The stored text keeps {name} and &a; the join output shows them replaced by the player
		// name and a § colour code.
		run("console JoinCommandPlus add server firstjoin say Hello {name}", "console JoinCommandPlus add player firstjoin me &awelcome {name}",
				"console JoinCommandPlus add server join say Again {name}");
		String out = run("join Alice");
		assertTrue(out.contains("CONSOLE issued server command: /say Hello Alice"));
		assertTrue(out.contains("Alice issued server command: /me §awelcome Alice"));
		// Join-list commands must not run on a first join.
		assertFalse(out.contains("Again"));
		// The player is registered by UUID text, not by name.
		assertEquals(List.of(host.players.get(0).getUniqueId().toString()), list("registeredplayer"));
	}

	@Test
	void laterJoinsRunTheJoinListsAlsoAfterARestart() {
		start();
		// Alice joins once before stop so that her join after the new start() counts as a later
		// join.
		run("console JoinCommandPlus add server join say Again {name}", "console JoinCommandPlus add player join me is back",
				"console JoinCommandPlus add server firstjoin say Hello {name}", "join Alice", "stop");
		start();
		String out = run("join Alice");
		assertTrue(out.contains("CONSOLE issued server command: /say Again Alice"));
		assertTrue(out.contains("Alice issued server command: /me is back"));
		assertFalse(out.contains("Hello"));
	}

	@Test
	void addPutsTheCommandInTheNamedListAndSavesIt() {
		start();
		// "op" makes Alice an operator so her cmd line may edit; SERVER FIRSTJOIN shows the words
		// are matched regardless of case.
		String out = run("join Alice op", "cmd Alice JoinCommandPlus add server join say a", "console JoinCommandPlus add SERVER FIRSTJOIN say b",
				"console JoinCommandPlus add player join say c", "console JoinCommandPlus add player firstjoin say d e");
		assertTrue(out.contains("[Alice] §aCommand added to server join : §esay a"));
		assertEquals(List.of("say a"), list("server.joincommand"));
		assertEquals(List.of("say b"), list("server.firstjoincommand"));
		assertEquals(List.of("say c"), list("player.joincommand"));
		assertEquals(List.of("say d e"), list("player.firstjoincommand"));
	}

	@Test
	void removeTakesTheCommandOutOrSaysItIsNotThere() {
		start();
		run("console JoinCommandPlus add player firstjoin me hi", "console JoinCommandPlus add player join me hi");
		// The same remove is sent twice: the first takes the command out, the second gets the
		// not-there message.
		String out = run("console JoinCommandPlus remove player firstjoin me hi", "console JoinCommandPlus remove player firstjoin me hi");
		assertTrue(out.contains("[Console] §aCommand removed from player firstjoin : §eme hi"));
		assertTrue(out.contains("[Console] §cThis command is not in player firstjoin : §eme hi"));
		assertEquals(List.of(), list("player.firstjoincommand"));
		// The identical entry in the join list stays.
		assertEquals(List.of("me hi"), list("player.joincommand"));
	}

	@Test
	void wrongWordsGetTheUsageAndOnlyOperatorsMayEdit() {
		start();
		// Bob is no operator; the three console lines after him lack a command, name an unknown
		// owner (console) and an unknown verb (move).
		String out = run("join Bob", "cmd Bob JoinCommandPlus add server join say x", "console JoinCommandPlus remove server join",
				"console JoinCommandPlus add console join say x", "console JoinCommandPlus move server join say x");
		assertTrue(out.contains("[Bob] §cOnly operator"));
		// Splitting and subtracting one counts copies of the usage line; the test expects three.
		assertEquals(3, out.split("§eremove <server/player>").length - 1);
		assertEquals(List.of(), list("server.joincommand"));
	}
}
