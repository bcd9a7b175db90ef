/*
 * Persists the GameRules enum values in gamesrules.yml inside the plugin data folder. load creates
 * the folder and file when missing and seeds the file from the enum's current values, then copies
 * every stored int back into the enum. Saving runs the other way: a rule's value is put into the
 * YAML and the file is written. The enum holds the live values, and the file only carries them
 * across restarts.
 */
package fr.norvavel.config;

import fr.norvavel.TntWars;
import fr.norvavel.gamerules.GameRules;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    TntWars tntWars;
    File file;
    FileConfiguration config;

    public Config(TntWars tntWars) {
        this.tntWars = tntWars;
        load();
    }

    public void load() {
        File folder = new File(getDataFolderPath());
        file = new File(getDataFolderPath() + "/gamesrules.yml");
        if (!folder.exists()) {
            // mkdir creates only the last folder level, and its result is ignored.
            folder.mkdir();
        }
        if (!getFile().exists()) {
            try {
                getFile().createNewFile();
                // config must be assigned before saveAllGamesRules, because saveGameRule reads it
                // through getConfig.
                config = YamlConfiguration.loadConfiguration(getFile());
                saveAllGamesRules();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            config = YamlConfiguration.loadConfiguration(getFile());
        }
        loadGameRules();
    }

    public void loadGameRules() {
        for (GameRules gameRules : GameRules.values()) {
            // A rule missing from the file keeps its current enum value; a present key whose value
            // is not an int reads as 0 through getInt.
            if (getConfig().contains(gameRules.toString())) {
                gameRules.setValue(getConfig().getInt(gameRules.toString()));
            }
        }
    }

    public void saveGameRule(GameRules gameRules) {
        if (getConfig().contains(gameRules.toString())) {
            getConfig().set(gameRules.toString(), gameRules.getValue());
        } else {
            // A key not yet present is registered as a default instead of set directly.
            getConfig().addDefault(gameRules.toString(), gameRules.getValue());
        }
        saveConfig();
        if (getConfig().contains(gameRules.toString())) {
            getConfig().set(gameRules.toString(), gameRules.getValue());
        } else {
            getConfig().addDefault(gameRules.toString(), gameRules.getValue());
        }
        saveConfig();
    }

    public void saveAllGamesRules() {
        for (GameRules gameRules : getGameRules()) {
            saveGameRule(gameRules);
        }
        // One more write after the loop, though each saveGameRule has already written the file.
        saveConfig();
    }

    public GameRules[] getGameRules() {
        return GameRules.values();
    }

    public void saveConfig() {
        try {
            getConfig().save(getFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public TntWars getTntWars() {
        return tntWars;
    }

    public File getFile() {
        return file;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public String getDataFolderPath() {
        return getTntWars().getDataFolder().getPath();
    }
}
