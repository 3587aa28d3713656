/*
 * Follows the package's launch intent, so the test starts whatever activity the manifest marks as
 * launcher rather than naming MainActivity; the intent Robolectric records for the Play click then
 * builds Screen_Level, whose grid must list 208 levels.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.quavidor.starconnect.utils.Screen_Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, taps Play and reaches the level grid. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeAndPlayReachesTheLevelGrid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs create, start and resume, so the layout and the Play listener exist before
        // the click.
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        home.findViewById(R.id.play).performClick();
        Screen_Level levels = Robolectric.buildActivity(Screen_Level.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = levels.findViewById(R.id.levelgrid);
        assertEquals(208, grid.getAdapter().getCount());
        System.out.println(home.getLocalClassName() + " -> Play -> level grid of " + grid.getCount());
    }
}
