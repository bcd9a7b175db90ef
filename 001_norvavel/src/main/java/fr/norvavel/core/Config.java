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
        List<String> players = getConfig().getStringList("registeredplayer");
        if (players.contains(player.getUniqueId().toString())) {
            return true;
        }
        return false;
    }

    public void registerPlayer(Player player) {
        if (!isRegistered(player)) {
            List<String> players = getConfig().getStringList("registeredplayer");
            players.add(player.getUniqueId().toString());
            getConfig().set("registeredplayer", players);
            saveConfig();
        }
    }

//return list
    public List<String> getServerCommand() {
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
    public void addServerCommand(String Command) {
        List<String> command = getConfig().getStringList("server.joincommand");
        command.add(Command);
        getConfig().set("server.joincommand", command);
        saveConfig();
    }

    public void addServerFirstCommand(String Command) {
        List<String> command = getConfig().getStringList("server.firstjoincommand");
        command.add(Command);
        getConfig().set("server.firstjoincommand", command);
        saveConfig();
    }

    public void addClientCommand(String Command) {
        List<String> command = getConfig().getStringList("player.joincommand");
        command.add(Command);
        getConfig().set("player.joincommand", command);
        saveConfig();
    }

    public void addClientFirstCommand(String Command) {
        List<String> command = getConfig().getStringList("player.firstjoincommand");
        command.add(Command);
        getConfig().set("player.firstjoincommand", command);
        saveConfig();
    }

//remove command from list
    public boolean removeServerCommand(String Command) {
        List<String> command = getConfig().getStringList("server.joincommand");
        if (command.contains(Command)) {
            command.remove(Command);
            getConfig().set("server.joincommand", command);
            saveConfig();
            return true;
        }
        return false;
    }

    public boolean removeServerFirstCommand(String Command) {
        List<String> command = getConfig().getStringList("server.firstjoincommand");
        if (command.contains(Command)) {
            command.remove(Command);
            getConfig().set("server.firstjoincommand", command);
            saveConfig();
            return true;
        }
        return false;
    }

    public boolean removeClientCommand(String Command) {
        List<String> command = getConfig().getStringList("player.joincommand");
        if (command.contains(Command)) {
            command.remove(Command);
            getConfig().set("player.joincommand", command);
            saveConfig();
            return true;
        }
        return false;
    }

    public boolean removeClientFirstCommand(String Command) {
        List<String> command = getConfig().getStringList("player.firstjoincommand");
        if (command.contains(Command)) {
            command.remove(Command);
            getConfig().set("player.firstjoincommand", command);
            saveConfig();
            return true;
        }
        return false;
    }

}
