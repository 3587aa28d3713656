/*
 * Driven by start intents rather than binding: screens start it again with a new "isPlay" value,
 * and one MediaPlayer serves every request until the service is destroyed.
 */
package com.quavidor.starconnect;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/** Background music: each start with "isPlay" true plays it in a loop, false pauses it. */
public class BackgroundSoundService extends Service {
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getBooleanExtra("isPlay", false)) {
            if (player == null) {
                // Created once and kept, so a later true resumes the paused track rather than
                // restarting it.
                player = MediaPlayer.create(this, R.raw.background);
                player.setLooping(true);
            }
            player.start();
        } else if (player != null) {
            player.pause();
        }
        // If the process is killed, the service is not recreated, so music stays off until a
        // screen sends a new start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
