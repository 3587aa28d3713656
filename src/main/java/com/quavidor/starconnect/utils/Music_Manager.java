/*
 * Holds one shared SoundPool in static fields; each construction releases the previous pool and
 * loads the click anew, so B_click needs a prior construction and plays only when PrefClass says
 * sound is on.
 */
package com.quavidor.starconnect.utils;

import android.content.Context;
import android.media.SoundPool;

import com.quavidor.starconnect.R;

/** Short sound effects; the constructor loads them. */
public class Music_Manager {
    static SoundPool soundPool;
    static int click;

    public Music_Manager(Context context) {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder().build();
        click = soundPool.load(context, R.raw.click, 1);
    }

    /** Plays the click when sound is on. */
    public static void B_click() {
        if (PrefClass.getSound()) {
            soundPool.play(click, 1, 1, 0, 0, 1);
        }
    }
}
