/*
 * Base class holding the plugin instance and forwarding to its getters, so subclasses such as
 * GameManager and TntWarsCommand reach the shared game objects without storing their own
 * references. Each getter reads at call time, so it returns whatever the plugin holds at that
 * moment.
 */
package fr.norvavel.core;

import fr.norvavel.TntWars;
import fr.norvavel.config.Config;
import fr.norvavel.config.LocationConfig;
import fr.norvavel.games.Locations;
import fr.norvavel.team.Team;

public class Core {

    TntWars tntWars;

    public Core(TntWars tntWars) {
        this.tntWars = tntWars;
    }

    public TntWars getTntWars() {
        return tntWars;
    }

    public LocationConfig getLocationConfig() {
        return getTntWars().getLocationConfig();
    }

    public Locations getLocations() {
        return getTntWars().getLocations();
    }

    public GameStats getGameStats() {
        return getTntWars().getGameStats();
    }

    public GameManager getGameManager() {
        return getTntWars().getGameManager();
    }

    public Config getGameRulesConfig() {
        return getTntWars().getGamesRulesConfig();
    }

    public Team getTeam() {
        return getTntWars().getTeam();
    }
}
