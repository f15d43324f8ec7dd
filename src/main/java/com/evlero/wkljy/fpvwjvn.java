/*
 * One lazily created, shared instance holds the switches; App sets GGType before ChggManager
 * starts, and the tests reset GD after each run.
 */
package com.evlero.wkljy;

/**
 * The host's switches: GGType 0 turns ads off, GD 1 shows debug messages as toasts.
 */
public class fpvwjvn {
    private static fpvwjvn instance;
    public int GGType;
    public int GD;

    public static fpvwjvn getInstance() {
        if (instance == null) {
            instance = new fpvwjvn();
        }
        return instance;
    }

    public int getGD() {
        return GD;
    }
}
