/*
 * Keeps the opened "starconnect" preferences in a static field, so the static readers here and in
 * PreferenceManager work only after some PrefClass was constructed; a later construction replaces
 * the field.
 */
package com.quavidor.starconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Game settings; the constructor opens the preferences that the static getters read. */
public class PrefClass {
    static SharedPreferences preferences;

    public PrefClass(Context context) {
        preferences = context.getSharedPreferences("starconnect", Context.MODE_PRIVATE);
    }

    /** Sound is on until the player turns it off. */
    public static boolean getSound() {
        return preferences.getBoolean("sound", true);
    }

    public void setSound(boolean sound) {
        preferences.edit().putBoolean("sound", sound).apply();
    }
}
