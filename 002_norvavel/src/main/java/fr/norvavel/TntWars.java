/*
 * Bukkit plugin entry point for a TNT Wars minigame. onEnable builds the shared objects (game-rule
 * config, game state, team, location config, locations, game manager), then registers listeners
 * and the command, each holding this plugin instance. Other classes reach the shared objects
 * through the getters here, several of them through Core. onDisable writes locations and current
 * game-rule values back to disk.
 */
package fr.norvavel;

import fr.norvavel.commands.CommandManager;
import fr.norvavel.config.Config;
import fr.norvavel.config.LocationConfig;
import fr.norvavel.core.GameManager;
import fr.norvavel.core.GameStats;
import fr.norvavel.event.EventManager;
import fr.norvavel.games.Locations;
import fr.norvavel.team.Team;
import fr.norvavel.utils.Chat;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class TntWars extends JavaPlugin {

    /**
     * Assigned in onEnable, so getTntWars returns null before the plugin is enabled.
     */
    TntWars tntWars;
    Config gamerulesconfig;
    GameStats gs;
    Team team;
    GameManager gm;
    LocationConfig locationConfig;
    Locations location;

    @Override
    public void onEnable() {
        tntWars = this;
        // Loading the config here copies stored values into the GameRules enum before GameManager
        // or the command read them.
        gamerulesconfig = new Config(getTntWars());
        gs = new GameStats();
        team = new Team();
        locationConfig = new LocationConfig(getTntWars());
        location = new Locations(getTntWars());
        gm = new GameManager(getTntWars());
        new EventManager(getTntWars());
        new CommandManager(getTntWars());
        Bukkit.getConsoleSender().sendMessage(Chat.LOAD_SUCESS.getMessage());
    }

    @Override
    public void onDisable() {
        getLocationConfig().saveConfig();
        // Copies every GameRules value into the YAML and writes it, so changes made by command
        // since startup are kept.
        getGamesRulesConfig().saveAllGamesRules();
        getGamesRulesConfig().saveConfig();
    }

    public GameStats getGameStats() {
        return gs;
    }

    public Team getTeam() {
        return team;
    }

    public Config getGamesRulesConfig() {
        return gamerulesconfig;
    }

    public LocationConfig getLocationConfig() {
        return locationConfig;
    }

    public TntWars getTntWars() {
        return tntWars;
    }

    public Locations getLocations() {
        return location;
    }

    public GameManager getGameManager() {
        return gm;
    }
}
