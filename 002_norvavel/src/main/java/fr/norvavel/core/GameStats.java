/*
 * Current game phase, starting at WATTING; GameManager moves it to RUNNING during the countdown,
 * to STARTING at game start, and back to WATTING when the countdown aborts.
 */
package fr.norvavel.core;

public class GameStats {

    GameStat gs = GameStat.WATTING;

    public void setWatting() {
        gs = GameStat.WATTING;
    }

    public void setRunning() {
        gs = GameStat.RUNNING;
    }

    public void setStarting() {
        gs = GameStat.STARTING;
    }

    public boolean isWatting() {
        return gs == GameStat.WATTING;
    }

    public boolean isRunning() {
        return gs == GameStat.RUNNING;
    }

    public boolean isStarting() {
        return gs == GameStat.STARTING;
    }
}
