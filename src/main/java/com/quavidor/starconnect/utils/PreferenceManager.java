/*
 * Reads and writes the "level" key through PrefClass.preferences, so a PrefClass must be
 * constructed first.
 */
package com.quavidor.starconnect.utils;

/** Progress, kept in the preferences that a PrefClass constructor opened. */
public class PreferenceManager {
    /** The highest unlocked level; level 1 is open from the first start. */
    public static int GetLevel() {
        return PrefClass.preferences.getInt("level", 1);
    }

    public static void SetLevel(int level) {
        PrefClass.preferences.edit().putInt("level", level).apply();
    }
}
