/*
 * Handles /TntWars for operators: help, setting the red, blue and spawn locations, listing and
 * setting game rules, and forcing a start. A location subcommand saves the player's position
 * through LocationConfig and then reloads the Locations cache. Setting a game rule checks the name
 * against a list of GameRules constant names built at construction and the value as an int, then
 * updates the enum and persists it. onCommand returns false in every case, so Bukkit treats each
 * call as unsuccessful and may show the command's usage text.
 */
package fr.norvavel.commands;

import fr.norvavel.TntWars;
import fr.norvavel.core.Core;
import fr.norvavel.gamerules.GameRules;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TntWarsCommand extends Core implements CommandExecutor {

    public TntWarsCommand(TntWars tntWars) {
        super(tntWars);
        loadList();
    }

    /**
     * Constant names of GameRules in declaration order, filled by loadList from the constructor
     * after this initializer has run.
     */
    ArrayList<String> gamerules = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get no reply at all.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.isOp()) {
                // The first-argument checks are separate ifs; since the words differ only one can
                // match, and an unknown word gets no reply.
                if (args.length >= 1) {
                    if (args[0].equalsIgnoreCase("help")) {
                        help(player);
                    }
                    if (args[0].equalsIgnoreCase("location")) {
                        // Exactly three arguments are needed; with three arguments but a second
                        // word other than "set", nothing is sent.
                        if (args.length == 3) {
                            if (args[1].equalsIgnoreCase("set")) {
                                if (args[2].equalsIgnoreCase("red")) {
                                    getLocationConfig().saveRedLocation(player.getLocation());
                                    // Reloading right after saving makes the cached locations used
                                    // by the game manager's teleports match the new point.
                                    getLocations().loadLocations();
                                    player.sendMessage("§aSucess !");
                                } else if (args[2].equalsIgnoreCase("blue")) {
                                    getLocationConfig().saveBlueLocation(player.getLocation());
                                    getLocations().loadLocations();
                                    player.sendMessage("§aSucess !");
                                } else if (args[2].equalsIgnoreCase("spawn")) {
                                    getLocationConfig().saveSpawnLocation(player.getLocation());
                                    getLocations().loadLocations();
                                    player.sendMessage("§aSucess !");
                                } else {
                                    player.sendMessage("§cFailed ! §b/TntWars §elocation <set> <blue/red/spawn>");
                                }
                            }
                        } else {
                            player.sendMessage("§cWrong, §b/TntWars §elocation <set> <blue/red/spawn>");
                        }
                    }
                    if (args[0].equalsIgnoreCase("gamerules")) {
                        if (args.length >= 2) {
                            if (args[1].equalsIgnoreCase("list")) {
                                sendListOfGameRules(player);
                            }
                            if (args[1].equalsIgnoreCase("set")) {
                                if (args.length >= 4) {
                                    // The check is case-sensitive like GameRules.valueOf, so
                                    // "MAX_PLAYERS" passes while "max_players" only gets the list;
                                    // this keeps valueOf from throwing on an unknown name.
                                    if (gamerules.contains(args[2])) {
                                        // A value that is not an int, such as "abc", is dropped
                                        // silently; "12" sets 12, and any arguments after the
                                        // fourth are ignored.
                                        if (isInt(args[3])) {
                                            GameRules.valueOf(args[2]).setValue(Integer.valueOf(args[3]));
                                            getGameRulesConfig().saveGameRule(GameRules.valueOf(args[2]));
                                            player.sendMessage("§aGamerule updated");
                                        }
                                    } else {
                                        sendListOfGameRules(player);
                                    }
                                } else {
                                    player.sendMessage("§b/TntWars §egamerules <set/list> (gamerules) (value) >> 1 and more == true 0 == false");
                                }
                            }
                        } else {
                            player.sendMessage("§b/TntWars §egamerules <set/list> (gamerules) (value) >> 1 and more == true 0 == false");
                        }
                    }
                    if (args[0].equalsIgnoreCase("start")) {
                        // Calls start directly, skipping the player-count checks and countdown in
                        // load; it does nothing if the state is already STARTING.
                        getGameManager().start();
                    }
                } else {
                    help(player);
                }
            } else {
                player.sendMessage("§cOnly operator");
            }
        }
        return false;
    }

    public void help(Player player) {
        player.sendMessage("§b[§4TntWars§b] §cHelp commands");
        player.sendMessage("§b/TntWars §ehelp");
        player.sendMessage("§b/TntWars §elocation <set> <blue/red/spawn>");
        player.sendMessage("§b/TntWars §egamerules <set/list> (gamerules) (value) >> 1 and more == true 0 == false");
        player.sendMessage("§b/TntWars §estart (can create bug)");
    }

    public void loadList() {
        for (GameRules gr : GameRules.values()) {
            gamerules.add(gr.toString());
        }
    }

    /**
     * Integer.valueOf accepts an optional sign and rejects text out of int range, so "-3" passes
     * and "3000000000" fails.
     */
    public boolean isInt(String string) {
        try {
            Integer.valueOf(string);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void sendListOfGameRules(Player player) {
        StringBuilder sb = new StringBuilder();
        for (String string : gamerules) {
            // The separator follows every name including the last, so two rules A and B give
            // "§cA§e , §cB§e , §c".
            sb.append(string).append("§e , §c");
        }
        player.sendMessage("§c" + sb.toString());
    }
}
