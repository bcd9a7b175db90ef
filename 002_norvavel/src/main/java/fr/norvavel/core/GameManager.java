/*
 * Drives a game's life cycle through the shared GameStats. load starts a one-second countdown when
 * the online count is within MIN_PLAYERS to MAX_PLAYERS and the state is waiting; at zero, start
 * assigns teams, resets and teleports players, and clears invincibility after a short grace
 * period. end announces the winner, turns invincibility back on and dispatches a restart a few
 * seconds later.
 */
package fr.norvavel.core;

import fr.norvavel.TntWars;
import fr.norvavel.gamerules.GameRules;
import fr.norvavel.utils.Chat;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GameManager extends Core {

    /**
     * Countdown seconds; load's task decrements it, and it is reset to 10 only when the player
     * count leaves the allowed range.
     */
    int time = 10;
    /**
     * True from construction until the task scheduled in start clears it, and true again once end
     * runs.
     */
    boolean invincible = true;

    public GameManager(TntWars tntWars) {
        super(tntWars);
    }

    public int getMaxPlayers() {
        return GameRules.MAX_PLAYERS.getValue();
    }

    public int getMinPlayers() {
        return GameRules.MIN_PLAYERS.getValue();
    }

    public int getOnlinePlayers() {
        return Bukkit.getOnlinePlayers().size();
    }

    public int getTime() {
        return time;
    }

    public boolean isInvincible() {
        return invincible;
    }

    public void removeInvincible() {
        invincible = false;
    }

    public void setInvincible() {
        invincible = true;
    }

    public void load() {
        // With MIN_PLAYERS 2, MAX_PLAYERS 8 and 3 players online while waiting, the countdown
        // begins; 1 or 9 players, or any state other than waiting, does nothing.
        if (getOnlinePlayers() >= getMinPlayers() && getOnlinePlayers() <= getMaxPlayers() && getGameStats().isWatting()) {
            getGameStats().setRunning();
            // runTaskTimer with 20 and 20 runs first after 20 ticks and then every 20 ticks, about
            // one second each at 20 ticks per second.
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (getOnlinePlayers() >= getMinPlayers() && getOnlinePlayers() <= getMaxPlayers()) {
                        if (getGameStats().isRunning()) {
                            // Starting from 10, runs 5 to 9 announce 5 down to 1, run 10 reaches 0
                            // silently, and run 11 calls start, about 11 seconds after load.
                            if (getTime() > 0) {
                                time--;
                                if (getTime() <= 5 && getTime() > 0) {
                                    Bukkit.broadcastMessage(Chat.PREFIX.getMessage() + "The game starts in §e" + getTime() + " second");
                                }
                            } else {
                                start();
                                cancel();
                            }
                        } else {
                            // The state left RUNNING, for example when start was already called by
                            // command and set STARTING, so the countdown stops.
                            cancel();
                        }
                    } else {
                        // The player count left the range, so the game goes back to waiting with a
                        // full 10-second countdown for the next load.
                        cancel();
                        getGameStats().setWatting();
                        time = 10;
                        Bukkit.broadcastMessage(Chat.PREFIX.getMessage() + "Sorry, but it takes more player");
                    }
                }
            }.runTaskTimer(getTntWars(), 20, 20);
        }
    }

    public void start() {
        // Once the state is STARTING, later calls from the countdown or the command return here,
        // so teams and teleports happen a single time.
        if (getGameStats().isStarting()) {
            return;
        }
        getGameStats().setStarting();
        Bukkit.broadcastMessage(Chat.PREFIX.getMessage() + "The game started, good luck");
        // Teams are drawn before the loop so isRed and isBlue reflect the new split; a player in
        // neither team still gets survival mode and an emptied inventory but is not moved.
        getTeam().randomTeam();
        for (Player pls : Bukkit.getOnlinePlayers()) {
            pls.setGameMode(GameMode.SURVIVAL);
            pls.getInventory().clear();
            if (getTeam().isRed(pls)) {
                pls.teleport(getLocations().getRedLocation());
            } else if (getTeam().isBlue(pls)) {
                pls.teleport(getLocations().getBlueLocation());
            }
        }
        new BukkitRunnable() {
            // x runs 3, 2, 1 down to 0 over three runs, and the fourth run, about 4 seconds after
            // start, ends invincibility.
            int x = 3;

            @Override
            public void run() {
                if (x != 0) {
                    x--;
                } else {
                    invincible = false;
                    cancel();
                }
            }
        }.runTaskTimer(getTntWars(), 20, 20);
    }

    public void end(String winnerTeam) {
        // Restores protection so any code checking isInvincible treats players as invincible while
        // the restart is pending.
        setInvincible();
        Bukkit.broadcastMessage(Chat.PREFIX.getMessage() + "Bravo to " + winnerTeam + " who wins the game and thanks google traduction <3");
        new BukkitRunnable() {

            int x = 3;

            @Override
            public void run() {
                if (x != 0) {
                    x--;
                } else {
                    // After about 4 seconds the console runs "restart"; what that does depends on
                    // the server.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "restart");
                    cancel();
                }
            }
        }.runTaskTimer(getTntWars(), 20, 20);
    }
}
