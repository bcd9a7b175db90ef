/*
 * Phases of a game; GameStats holds exactly one at a time.
 */
package fr.norvavel.core;

public enum GameStat {

    WATTING, RUNNING, STARTING,
}
