/*
 * Wraps the plugin's YAML configuration. It holds the UUIDs of players seen before, plus four
 * command lists split by sender (server or player) and by trigger (every join or first join). Each
 * mutator reads a list, changes it, writes it back under the same key with set, and saves the file
 * at once, so the disk matches memory after every change.
 */
package fr.norvavel.core;

import fr.norvavel.JoinCommandPlus;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Config {

    JoinCommandPlus plus;
    FileConfiguration config;

    public Config(JoinCommandPlus plus) {
        this.plus = plus;
        this.config = plus.getConfig();
        // Copies the bundled default config into the data folder only when no file exists yet; an
        // existing file is left untouched.
        this.plus.saveDefaultConfig();
    }

    public JoinCommandPlus getJoinCommandPlus() {
        return plus;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        getJoinCommandPlus().saveConfig();

    }

// register
    public boolean isRegistered(Player player) {
        // Players are matched by UUID string, so a name change keeps a player registered. A
        // missing key reads as an empty list, which leaves every player unregistered.
        List<String> players = getConfig().getStringList("registeredplayer");
        if (players.contains(player.getUniqueId().toString())) {
            return true;
        }
        return false;
    }

    public void registerPlayer(Player player) {
        // The check stops a UUID from being stored twice, so a repeated call neither changes the
        // list nor saves.
        if (!isRegistered(player)) {
            List<String> players = getConfig().getStringList("registeredplayer");
            players.add(player.getUniqueId().toString());
            getConfig().set("registeredplayer", players);
            saveConfig();
        }
    }

//return list
    public List<String> getServerCommand() {
        // The "server" lists are dispatched by the console at join time, while the "player" lists
        // are dispatched as the joining player.
        return getConfig().getStringList("server.joincommand");
    }

    public List<String> getServerFirstCommand() {
        return getConfig().getStringList("server.firstjoincommand");
    }

    public List<String> getClientCommand() {
        return getConfig().getStringList("player.joincommand");
    }

    public List<String> getClientFirstCommand() {
        return getConfig().getStringList("player.firstjoincommand");
    }

//add command
    public void addServerCommand(String command) {
        // There is no duplicate check, so adding the same command twice makes it run twice on each
        // join.
        List<String> commands = getConfig().getStringList("server.joincommand");
        commands.add(command);
        getConfig().set("server.joincommand", commands);
        saveConfig();
    }

    public void addServerFirstCommand(String command) {
        List<String> commands = getConfig().getStringList("server.firstjoincommand");
        commands.add(command);
        getConfig().set("server.firstjoincommand", commands);
        saveConfig();
    }

    public void addClientCommand(String command) {
        List<String> commands = getConfig().getStringList("player.joincommand");
        commands.add(command);
        getConfig().set("player.joincommand", commands);
        saveConfig();
    }

    public void addClientFirstCommand(String command) {
        List<String> commands = getConfig().getStringList("player.firstjoincommand");
        commands.add(command);
        getConfig().set("player.firstjoincommand", commands);
        saveConfig();
    }

//remove command from list
    public boolean removeServerCommand(String command) {
        List<String> commands = getConfig().getStringList("server.joincommand");
        // Only an exact, case-sensitive match counts; an absent command returns false without
        // writing.
        if (commands.contains(command)) {
            // List.remove(Object) drops only the first occurrence, so removing "say hi" from ["say
            // hi", "heal", "say hi"] leaves ["heal", "say hi"].
            commands.remove(command);
            getConfig().set("server.joincommand", commands);
            saveConfig();
            return true;
        }
        return false;
    }

    public boolean removeServerFirstCommand(String command) {
        List<String> commands = getConfig().getStringList("server.firstjoincommand");
        if (commands.contains(command)) {
            commands.remove(command);
            getConfig().set("server.firstjoincommand", commands);
            saveConfig();
            return true;
        }
        return false;
    }

    public boolean removeClientCommand(String command) {
        List<String> commands = getConfig().getStringList("player.joincommand");
        if (commands.contains(command)) {
            commands.remove(command);
            getConfig().set("player.joincommand", commands);
            saveConfig();
            return true;
        }
        return false;
    }

    public boolean removeClientFirstCommand(String command) {
        List<String> commands = getConfig().getStringList("player.firstjoincommand");
        if (commands.contains(command)) {
            commands.remove(command);
            getConfig().set("player.firstjoincommand", commands);
            saveConfig();
            return true;
        }
        return false;
    }

}
