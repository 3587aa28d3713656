/*
 * Checks the service's two commands under Robolectric: true creates a looping, playing
 * MediaPlayer, and a second command with false pauses that same player.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSoundServiceTest {
    @Test
    public void playsOnIsPlayAndPausesOnFalse() {
        // Robolectric's shadow player needs media info registered for the resource's data source
        // before create: here a 1000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.quavidor.starconnect/" + R.raw.background),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        BackgroundSoundService service = Robolectric.setupService(BackgroundSoundService.class);
        service.onStartCommand(new Intent().putExtra("isPlay", true), 0, 1);
        assertTrue(service.player.isPlaying() && service.player.isLooping());
        service.onStartCommand(new Intent().putExtra("isPlay", false), 0, 2);
        assertFalse(service.player.isPlaying());
    }
}
