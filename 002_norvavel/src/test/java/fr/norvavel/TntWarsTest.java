/*
 * Tests the TntWars plug-in end to end through a Host fed console lines, checking printed text,
 * the lines marked "cancelled: " and the gamesrules.yml and location.yml files under
 * plugins/TntWars. start() builds a new Host over the test's temporary folder and returns its load
 * output followed by the given lines' output, so a second call acts as a restart over the same
 * files. lobby() has Alice set the three locations and the rules and then adds Bob; game() builds
 * on it by starting the match and waiting out the invincible seconds.
 */
package fr.norvavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.norvavel.gamerules.GameRules;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** TntWars as the stand-in server loads it (plugin.yml, then onEnable), driven by console lines. */
class TntWarsTest {

	/**
	 * Rules and locations persist only across start() calls within one test.
	 */
	@TempDir
	File dir;
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	Host host;

	/**
	 * The load output is read before run() clears the buffer, which is why it is concatenated
	 * rather than read once at the end.
	 */
	String start(String... lines) {
		output.reset();
		host = new Host(dir, new PrintStream(output, true, StandardCharsets.UTF_8));
		host.load(new File("target/classes"));
		return output.toString(StandardCharsets.UTF_8) + run(lines);
	}

	String run(String... lines) {
		output.reset();
		for (String line : lines) {
			host.line(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	/** Alice (op) has set the spawn (1 70 1), red (10 70 10) and blue (20 70 20) locations and the rules; Bob has joined. */
	void lobby(String... rules) {
		// Each move puts Alice where the following location set records her, giving spawn
		// (1,70,1), red (10,70,10) and blue (20,70,20).
		start("join Alice op", "move Alice 1 70 1", "cmd Alice TntWars location set spawn", "move Alice 10 70 10",
				"cmd Alice TntWars location set red", "move Alice 20 70 20", "cmd Alice TntWars location set blue");
		// "MAX_PLAYERS 3" becomes "cmd Alice TntWars gamerules set MAX_PLAYERS 3"; the rules are
		// set before Bob joins, so his join already sees them.
		for (String rule : rules) {
			run("cmd Alice TntWars gamerules set " + rule);
		}
		run("join Bob");
	}

	/** Then the game has started, Alice blue and Bob red, and the invincible seconds are over. */
	void game(String... rules) {
		lobby(rules);
		// After start, FALL damage is cancelled until wait 5, as startSplitsTheTeams... shows.
		run("cmd Alice TntWars start", "wait 5");
	}

	/**
	 * Keeps the text after the 11-character "cancelled: " prefix, in print order, so a test
	 * compares each event's outcome as a list.
	 */
	static List<String> cancelled(String out) {
		return out.lines().filter(line -> line.startsWith("cancelled: ")).map(line -> line.substring(11)).toList();
	}

	Path file(String name) {
		return dir.toPath().resolve("plugins/TntWars/" + name);
	}

	@Test
	void loadWritesEveryGameRuleAndLoadsTheValuesFound() throws IOException {
		start("stop");
		for (GameRules rule : GameRules.values()) {
			assertTrue(Files.readString(file("gamesrules.yml")).contains(rule + ": " + rule.getValue()));
		}
		assertTrue(Files.exists(file("location.yml")));
		// A file holding one rule checks that a found value is loaded (max players 5 in the ping)
		// and that the missing rules are written back (TEAM_CHAT: 1).
		Files.writeString(file("gamesrules.yml"), "MAX_PLAYERS: 5\n");
		String out = start("ping", "stop");
		assertTrue(out.contains("[Console] §b[§cTntWars§b] §cLoading success !"));
		assertTrue(out.contains("max players: 5"));
		assertTrue(Files.readString(file("gamesrules.yml")).contains("TEAM_CHAT: 1"));
	}

	@Test
	void helpGoesToOperatorsOnly() {
		String out = start("join Alice op", "join Bob", "cmd Alice TntWars", "cmd Alice TntWars help", "cmd Bob TntWars help");
		// The bare command and help both reach Alice, hence two copies; Bob gets only the refusal
		// and no §b line.
		assertEquals(2, out.split("\\[Alice\\] §b\\[§4TntWars§b\\] §cHelp commands").length - 1);
		assertTrue(out.contains("[Bob] §cOnly operator"));
		assertFalse(out.contains("[Bob] §b"));
	}

	@Test
	void locationSetIsStoredAndKeptAfterARestart() {
		// green and a missing name are each rejected with their own message; after the restart Bob
		// joins at 5 70 -3, which shows the spawn was saved.
		String out = start("join Alice op", "move Alice 5 70 -3", "cmd Alice TntWars location set spawn",
				"cmd Alice TntWars location set green", "cmd Alice TntWars location set", "stop");
		assertTrue(out.contains("[Alice] §aSucess !"));
		assertTrue(out.contains("[Alice] §cFailed ! §b/TntWars §elocation <set> <blue/red/spawn>"));
		assertTrue(out.contains("[Alice] §cWrong, §b/TntWars §elocation <set> <blue/red/spawn>"));
		assertTrue(start("join Bob", "list").contains("Bob ADVENTURE world 5.0 70.0 -3.0"));
	}

	@Test
	void gameRulesAreListedAndSet() throws IOException {
		String out = start("join Alice op", "cmd Alice TntWars gamerules list", "cmd Alice TntWars gamerules set ALLOW_PVP 1",
				"cmd Alice TntWars gamerules set FLY 1", "cmd Alice TntWars gamerules set");
		assertEquals(2, out.split("ALLOW_PVP§e , §c").length - 1);
		assertTrue(out.contains("[Alice] §aGamerule updated"));
		assertTrue(out.contains("[Alice] §b/TntWars §egamerules <set/list> (gamerules) (value)"));
		// No stop has run, so the rule was written to disk when it was set.
		assertTrue(Files.readString(file("gamesrules.yml")).contains("ALLOW_PVP: 1"));
	}

	@Test
	void lobbyJoinPreparesThePlayerKicksOverTheMaximumAndLateComersWatch() {
		// With the default limit of two (see the ping test), Carol is third and is kicked; with
		// MAX_PLAYERS 3 a late joiner becomes a spectator at spawn.
		String out = start("join Alice op", "move Alice 3 70 3", "cmd Alice TntWars location set spawn", "join Bob", "join Carol", "list");
		assertTrue(out.contains("[Bob] §cTntWars is in alpha"));
		assertTrue(out.contains("[Broadcast] §b[§cTntWars§b] §cBob §ehas joined the game (§c2§e/§c2§e)"));
		assertTrue(out.contains("Bob ADVENTURE world 3.0 70.0 3.0 health 20.0 food 20 inventory []"));
		assertTrue(out.contains("Carol was kicked: §cSorry , MaxPlayers"));
		assertFalse(out.contains("Carol ADVENTURE"));
		game("MAX_PLAYERS 3");
		assertTrue(run("join Carol", "list").contains("Carol SPECTATOR world 1.0 70.0 1.0"));
	}

	@Test
	void countdownStartsTheGameOrStopsWhenPlayersLeave() {
		lobby();
		// Bob leaves three seconds into the countdown, which stops it; after he rejoins, wait 11
		// outlasts the ten-second countdown, whose last five seconds are each announced.
		String out = run("wait 3", "quit Bob", "wait 1", "ping");
		assertTrue(out.contains("[Broadcast] §b[§cTntWars§b] §cSorry, but it takes more player"));
		assertTrue(out.contains("motd: §cWatting players"));
		out = run("join Bob", "wait 11");
		for (int s = 5; s >= 1; s--) {
			assertTrue(out.contains("The game starts in §e" + s + " second"));
		}
		assertTrue(out.contains("[Broadcast] §b[§cTntWars§b] §cThe game started, good luck"));
	}

	@Test
	void startSplitsTheTeamsAndProtectsThePlayersForAFewSeconds() {
		lobby();
		// Alice's TNT checks that start clears the inventory; the two FALL damages give true
		// before wait 5 and false after.
		String out = run("give Alice TNT", "cmd Alice TntWars start", "list", "damage Bob FALL", "wait 5", "damage Bob FALL");
		assertTrue(out.contains("The game started, good luck"));
		assertTrue(out.contains("Alice op SURVIVAL world 20.0 70.0 20.0 health 20.0 food 20 inventory []"));
		assertTrue(out.contains("Bob SURVIVAL world 10.0 70.0 10.0"));
		assertEquals(List.of("true", "false"), cancelled(out));
	}

	@Test
	void hungerOnlyInGameWithoutUnlimitedFood() {
		lobby("UNLIMITED_FOOD 0");
		// True, false, true: hunger is blocked in the lobby, allowed in game with UNLIMITED_FOOD
		// 0, and blocked again once the rule is 1.
		String out = run("food Bob 15", "cmd Alice TntWars start", "food Bob 14", "cmd Alice TntWars gamerules set UNLIMITED_FOOD 1", "food Bob 13");
		assertEquals(List.of("true", "false", "true"), cancelled(out));
	}

	@Test
	void damageFollowsThePvpRules() {
		lobby("ALLOW_PVP 0", "ALLOW_DO_DAMAGE_OWN_TEAM 0", "MAX_PLAYERS 3");
		// Carol ends up on Alice's team, since Alice's attack on her is blocked while
		// ALLOW_DO_DAMAGE_OWN_TEAM is 0; TNT explosion damage to Bob passes even with ALLOW_PVP 0.
		String out = run("join Carol", "cmd Alice TntWars start", "wait 5", "damage Bob ENTITY_ATTACK Alice", "damage Bob ENTITY_EXPLOSION tnt",
				"cmd Alice TntWars gamerules set ALLOW_PVP 1", "damage Bob ENTITY_ATTACK Alice", "damage Carol ENTITY_ATTACK Alice",
				"cmd Alice TntWars gamerules set ALLOW_DO_DAMAGE_OWN_TEAM 1", "damage Carol ENTITY_ATTACK Alice");
		assertEquals(List.of("true", "false", "false", "true", "false"), cancelled(out));
	}

	@Test
	void voidSendsBackToSpawnBeforeTheGameAndWhileInvincible() {
		lobby();
		// In the lobby a move to y -3 returns Bob to spawn, during the invincible seconds even y 0
		// does, and after wait 5 the move to -3 is kept.
		assertTrue(run("move Bob 5 -3 5", "list").contains("Bob ADVENTURE world 1.0 70.0 1.0"));
		assertTrue(run("cmd Alice TntWars start", "move Bob 5 0 5", "list").contains("Bob SURVIVAL world 1.0 70.0 1.0"));
		assertTrue(run("wait 5", "move Bob 5 -3 5", "list").contains("Bob SURVIVAL world 5.0 -3.0 5.0"));
	}

	@Test
	void chestsFollowTheBreakRules() {
		lobby("ALLOW_BREAK_CHEST_HAND 0", "ALLOW_BREAK_CHEST_TNT 0");
		// With both chest rules 0, breaking a chest or obsidian and an explosion with a chest are
		// blocked, stone is not, and opening a chest is blocked in the lobby; with both rules 1,
		// chest breaking and chest explosions pass while obsidian stays blocked; once started,
		// opening a chest passes.
		String out = run("break Bob CHEST", "break Bob OBSIDIAN", "break Bob STONE", "explode STONE CHEST", "explode STONE", "open Bob CHEST",
				"cmd Alice TntWars gamerules set ALLOW_BREAK_CHEST_HAND 1", "cmd Alice TntWars gamerules set ALLOW_BREAK_CHEST_TNT 1",
				"break Bob CHEST", "break Bob OBSIDIAN", "explode STONE CHEST", "cmd Alice TntWars start", "open Bob CHEST");
		assertEquals(List.of("true", "true", "false", "true", "false", "true", "false", "true", "false", "false"), cancelled(out));
	}

	@Test
	void gameChatGoesToTheTeamOrToEveryone() {
		lobby("TEAM_CHAT 1");
		// Before the game, chat passes through as the plain broadcast.
		assertEquals("[Broadcast] <Bob> hello", run("chat Bob hello").trim());
		run("cmd Alice TntWars start");
		// With TEAM_CHAT 1 a message goes only to the sender's team with a [Team] tag, while a
		// leading ! sends it to all without the !; red names are §c, blue §b.
		assertEquals(List.of("[Bob] §c[Team] Bob §r: §ehi", "[Alice] §cBob §r: §egg", "[Bob] §cBob §r: §egg"),
				run("chat Bob hi", "chat Bob !gg").lines().toList());
		run("cmd Alice TntWars gamerules set TEAM_CHAT 0");
		// With TEAM_CHAT 0 every message goes to all, and a trailing ! is kept.
		assertEquals(List.of("[Alice] §bAlice §r: §egg!", "[Bob] §bAlice §r: §egg!"), run("chat Alice gg!").lines().toList());
	}

	@Test
	void serverListShowsTheGameState() {
		// A lone player gives the waiting motd with 1/2; with MAX_PLAYERS 4 the motd shows the
		// countdown, then In game, and max players follows the rule.
		assertTrue(start("join Alice op", "ping").contains("motd: §cWatting players ... (§e1§c/§e2§c), max players: 2"));
		lobby("MAX_PLAYERS 4");
		String out = run("ping", "cmd Alice TntWars start", "ping");
		assertTrue(out.contains("motd: §cStarting in 10s, max players: 4"));
		assertTrue(out.contains("motd: §cIn game ..., max players: 4"));
	}

	@Test
	void deathKeepsByTheRulesAndATntEliminationEndsTheGame() {
		// With only TNT deaths eliminating, Bob's fall death is not announced and he is back at
		// red with an emptied inventory; his explosion death eliminates him, blue wins, and wait 4
		// lets /restart run.
		game("KEEP_INVENTORY 0", "KEEP_LEVEL 1", "DISCALIFIED_ONLY_ON_TNT_DEATH 1");
		String out = run("give Bob TNT", "die Bob FALL", "list");
		assertTrue(out.contains("keep inventory: false, keep level: true"));
		assertFalse(out.contains("died") || out.contains("eliminated"));
		assertTrue(out.contains("Bob SURVIVAL world 10.0 70.0 10.0 health 20.0 food 20 inventory []"));
		out = run("die Bob ENTITY_EXPLOSION", "wait 4");
		assertTrue(out.contains("[Bob] You have been eliminated"));
		assertTrue(out.contains("[Broadcast] §b[§cTntWars§b] §cBravo to §bBlue who wins the game"));
		// /restart must be the last thing the game does.
		assertTrue(out.endsWith("CONSOLE issued server command: /restart\nServer stopped\n"));
	}

	@Test
	void eliminationFollowsTheDeathCauseRules() {
		lobby("MAX_PLAYERS 4", "DISCALIFIED_ONLY_ON_TNT_DEATH 0", "DISCALIFIED_ON_FALL_DEATH 0", "DISCALIFIED_ON_VOID_DEATH 0");
		run("join Carol", "join Dave", "cmd Alice TntWars start");
		// With the fall and void rules 0 neither death eliminates; once they are 1 both do, and
		// Bob's attack death, which eliminates since DISCALIFIED_ONLY_ON_TNT_DEATH is 0, finally
		// empties his team.
		assertFalse(run("die Bob FALL", "die Bob VOID").contains("eliminated"));
		String out = run("cmd Alice TntWars gamerules set DISCALIFIED_ON_FALL_DEATH 1", "cmd Alice TntWars gamerules set DISCALIFIED_ON_VOID_DEATH 1",
				"die Carol FALL", "die Dave VOID");
		assertTrue(out.contains("[Carol] You have been eliminated") && out.contains("[Dave] You have been eliminated"));
		assertFalse(out.contains("Bravo"));
		assertTrue(run("die Bob ENTITY_ATTACK").contains("Bravo to §bBlue"));
	}

	@Test
	void respawnAtSpawnBeforeTheGameAtTheTeamInGameAndAsSpectatorOnceEliminated() {
		lobby("MAX_PLAYERS 3", "UNLIMITED_FOOD 0");
		// Before the game a respawn goes to spawn; in game a living player respawns at the team
		// location with health and food restored, while an eliminated one returns to spawn as
		// spectator.
		assertTrue(run("move Bob 7 70 7", "respawn Bob", "list").contains("Bob ADVENTURE world 1.0 70.0 1.0"));
		String out = run("join Carol", "cmd Alice TntWars start", "wait 5", "damage Bob FALL", "food Bob 5", "die Bob FALL", "respawn Bob",
				"die Carol ENTITY_EXPLOSION", "respawn Carol", "list");
		assertTrue(out.contains("Bob SURVIVAL world 10.0 70.0 10.0 health 20.0 food 20"));
		assertTrue(out.contains("Carol SPECTATOR world 1.0 70.0 1.0"));
	}

	@Test
	void quitLeavesTheTeamAndAnEmptyTeamLoses() {
		game();
		// Alice is alone in blue, so her quit hands the win to red, with no left-the-game message.
		String out = run("quit Alice");
		assertFalse(out.contains("left the game"));
		assertTrue(out.contains("[Broadcast] §b[§cTntWars§b] §cBravo to §cRed who wins the game"));
	}
}
