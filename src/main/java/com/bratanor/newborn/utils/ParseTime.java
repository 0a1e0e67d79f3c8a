package com.bratanor.newborn.utils;

import java.util.Locale;

/**
 * Play times for the music screen.
 */
public class ParseTime {

    /**
     * Milliseconds to "mm:ss"; 185000 gives "03:05". Minutes go past 59 rather than adding hours.
     */
    public static String msToString(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
