/*
 * Static helpers over the private preference file "login", reopened from the given context on each
 * call; saves use apply, so a read right after a save already sees the value.
 */
package com.quavidor.starconnect;

import android.content.Context;
import android.content.SharedPreferences;

/** Values handed between screens, such as the tapped level "level_postion". */
public class LoginPreferenceManager {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static String GetStringData(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void SaveIntgerData(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int GetIntgerData(Context context, String key) {
        // An unsaved key reads as 0, which GameActivity then takes as its level.
        return preferences(context).getInt(key, 0);
    }
}
