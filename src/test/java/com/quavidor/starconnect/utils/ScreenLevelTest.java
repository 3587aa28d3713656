/*
 * Exercises the level select screen through Robolectric: grid contents, taps on unlocked and
 * locked cells, navigation, the settings dialog and the music intents its lifecycle sends. Helpers
 * open a fresh screen, tap a grid position and return whatever activity it started, and drain the
 * services started since the last call. The first-start test relies on no level having been saved
 * in it.
 */
package com.quavidor.starconnect.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.MainActivity;
import com.quavidor.starconnect.R;
import com.quavidor.starconnect.pack.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenLevelTest {
    final Application app = RuntimeEnvironment.getApplication();

    Screen_Level open() {
        return Robolectric.buildActivity(Screen_Level.class).setup().get();
    }

    Intent tap(Screen_Level screen, int position) {
        ((GridView) screen.findViewById(R.id.levelgrid)).performItemClick(null, position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The "isPlay" of each service start since the last call. */
    List<Boolean> musicSent() {
        List<Boolean> sent = new ArrayList<>();
        // Each call takes one recorded start, so draining them here also clears earlier starts for
        // the next call.
        for (Intent svc; (svc = shadowOf(app).getNextStartedService()) != null; ) {
            sent.add(svc.getBooleanExtra("isPlay", false));
        }
        return sent;
    }

    @Test
    public void gridShowsEveryLevelAndTheBanner() {
        Screen_Level screen = open();
        GridView grid = screen.findViewById(R.id.levelgrid);
        assertEquals("1", grid.getAdapter().getItem(0));
        assertEquals("208", grid.getAdapter().getItem(207));
        assertTrue(((LinearLayout) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void unlockedCellOpensTheGameWithThePackOfItsLastDigit() {
        new PrefClass(app);
        // With level 40 unlocked, position 1 (label 2) opens and gives "6*6", while position 37
        // gives "12*12": the tapped position picks the pack.
        PreferenceManager.SetLevel(40);
        Screen_Level screen = open();
        Intent game = tap(screen, 1);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("6*6", game.getStringExtra("packname"));
        assertEquals(40, game.getIntExtra("Level_Number", 0));
        assertEquals("BASIC", game.getStringExtra("packDisplayName"));
        // The tapped label's number, 2, reaches the game as "level_postion", while "Level_Number"
        // carries the highest unlocked level.
        assertEquals(2, LoginPreferenceManager.GetIntgerData(app, "level_postion"));
        assertTrue(shadowOf(Music_Manager.soundPool).wasResourcePlayed(R.raw.click));
        assertEquals("12*12", tap(screen, 37).getStringExtra("packname"));
    }

    @Test
    public void firstStartOpensOnlyTheFirstCell() {
        Screen_Level screen = open();
        assertEquals("5x5", tap(screen, 0).getStringExtra("packname"));
        // A locked cell starts nothing and shows the toast, but the saved position is still
        // updated to 2.
        assertNull(tap(screen, 1));
        assertEquals("level  locked", ShadowToast.getTextOfLatestToast());
        assertEquals(2, LoginPreferenceManager.GetIntgerData(app, "level_postion"));
    }

    @Test
    public void homeBackAndTheBackImageOpenHome() {
        Screen_Level screen = open();
        screen.findViewById(R.id.home).performClick();
        screen.onBackPressed();
        screen.findViewById(R.id.back).performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void turningSoundOffInSettingsSavesItAndPausesTheMusic() {
        Screen_Level screen = open();
        // Drains the starts sent on opening so only the dialog's is checked.
        musicSent();
        screen.findViewById(R.id.setting).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Runs pending main-looper work so the dialog's list view is ready for the click.
        shadowOf(Looper.getMainLooper()).idle();
        // Unticks the sound item, which starts from the default true.
        dialog.getListView().performItemClick(null, 0, 0);
        assertFalse(PrefClass.getSound());
        assertEquals(List.of(false), musicSent());
    }

    @Test
    public void lifecycleSendsIsPlayAsTheSoundSettingSays() {
        ActivityController<Screen_Level> on = Robolectric.buildActivity(Screen_Level.class).setup();
        // Opening with sound on is expected to send true twice, and pausing sends false once.
        assertEquals(List.of(true, true), musicSent());
        on.pause();
        assertEquals(List.of(false), musicSent());

        new PrefClass(app).setSound(false);
        // With sound off, setup sends no play request; only the pause's false arrives.
        Robolectric.buildActivity(Screen_Level.class).setup().pause();
        assertEquals(List.of(false), musicSent());
    }
}
