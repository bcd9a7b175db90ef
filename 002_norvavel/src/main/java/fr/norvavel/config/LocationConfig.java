/*
 * Keeps three named positions for the TntWars plug-in (spawn, red and blue) in location.yml inside
 * the plug-in's data folder. The file is read once, when the object is built, and the whole file
 * is written back after every saved position. Each position is stored as a section holding the
 * world name, x, y, z, yaw and pitch, and is rebuilt into a Location only when that section
 * exists.
 */
package fr.norvavel.config;

import fr.norvavel.TntWars;
import fr.norvavel.utils.Chat;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocationConfig {

    TntWars tntWars;
    File file;
    FileConfiguration config;

    public LocationConfig(TntWars tntWars) {
        this.tntWars = tntWars;
        // Loading in the constructor means the getters work as soon as the object exists, without
        // a separate load call.
        load();
    }

    public void load() {
        file = new File(tntWars.getDataFolder(), "location.yml");
        // createNewFile throws IOException when the data folder does not exist yet; the failure is
        // only reported on the console and loading goes on with whatever the file holds, which may
        // be nothing.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Bukkit.getConsoleSender().sendMessage(Chat.CANT_CREATE_LOCATION_FILE.getMessage());
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveSpawnLocation(Location location) {
        saveLocation("spawn", location);
    }

    public void saveRedLocation(Location location) {
        saveLocation("red", location);
    }

    public void saveBlueLocation(Location location) {
        saveLocation("blue", location);
    }

    public Location getSpawnLocation() {
        return getLocation("spawn");
    }

    public Location getRedSpawnLocation() {
        return getLocation("red");
    }

    public Location getBlueSpawnLocation() {
        return getLocation("blue");
    }

    private void saveLocation(String name, Location location) {
        // Only the world's name is stored, so the location must carry a world; getWorld()
        // returning null would throw here before anything is written.
        config.set(name + ".world", location.getWorld().getName());
        config.set(name + ".x", location.getX());
        config.set(name + ".y", location.getY());
        config.set(name + ".z", location.getZ());
        // Yaw and pitch are floats; they are stored as numbers and read back with getDouble, then
        // cast back to float in getLocation.
        config.set(name + ".yaw", location.getYaw());
        config.set(name + ".pitch", location.getPitch());
        // Every single save writes the whole file, so a crash between saves loses nothing already
        // saved.
        saveConfig();
    }

    private Location getLocation(String name) {
        // Only the section's presence is checked; a section missing one key still yields a
        // Location, with getDouble giving 0.0 for that key.
        if (!config.contains(name)) {
            return null;
        }
        // If the stored world name matches no loaded world, Bukkit.getWorld returns null and the
        // returned Location carries a null world.
        return new Location(Bukkit.getWorld(config.getString(name + ".world")), config.getDouble(name + ".x"),
                config.getDouble(name + ".y"), config.getDouble(name + ".z"),
                (float) config.getDouble(name + ".yaw"), (float) config.getDouble(name + ".pitch"));
    }

    /**
     * A failed write is only reported on the console; the in-memory values stay and the next save
     * tries again.
     */
    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage(Chat.CANT_SAVE_CONFIG.getMessage());
        }
    }
}
