/*
 * Plays levels through real touch events on the board view: start seeds preferences and intent as
 * the level screen would, run rebuilds a pair's path from the snake walk the board was made from,
 * and solve drags every pair in walk order. The tests check the toast, finishing, stored progress
 * and the line rules.
 */
package com.quavidor.starconnect.pack;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.utils.PrefClass;
import com.quavidor.starconnect.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    GameActivity start(String pack, int level, int highest) {
        // Opens the preferences before SetLevel and before the activity reads them.
        new PrefClass(app);
        PreferenceManager.SetLevel(highest);
        LoginPreferenceManager.SaveIntgerData(app, "level_postion", level);
        Intent intent = new Intent(app, GameActivity.class)
                .putExtra("packname", pack).putExtra("Level_Number", highest).putExtra("packDisplayName", "BASIC");
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /** Presses on the first cell, moves over the rest and lifts on the last. */
    void drag(GameActivity game, List<Integer> cells) {
        View board = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // This matches the view's own cellSize only while width is its smaller side.
        float cellSize = board.getWidth() / (float) game.size;
        for (int i = 0; i < cells.size(); i++) {
            // First event presses, last lifts, the rest move; a two-cell list is a press then a
            // lift.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int cell = cells.get(i);
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell % game.size + 0.5f) * cellSize, (cell / game.size + 0.5f) * cellSize, 0));
        }
    }

    /** The cells of the walk from a step up to the next star after it. */
    List<Integer> run(GameActivity game, int step) {
        List<Integer> run = new ArrayList<>();
        do {
            run.add(GameActivity.snake(step++, game.size));
        } while (run.size() == 1 || game.stars[run.get(run.size() - 1)] == 0);
        return run;
    }

    void solve(GameActivity game) {
        // Each run ends on its twin and the next starts on the following step, so stepping by run
        // length visits every pair once.
        for (int step = 0; step < game.stars.length; step += run(game, step).size()) {
            drag(game, run(game, step));
        }
    }

    @Test
    public void solvingByTouchWinsAndOnlyTheHighestLevelUnlocksTheNext() {
        GameActivity game = start("6*6", 3, 3);
        assertEquals("BASIC 6*6 Level 3", game.getTitle().toString());
        solve(game);
        assertTrue(game.isFinishing());
        assertEquals("Level 3 complete!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, PreferenceManager.GetLevel());

        // Level 2 below highest 4 leaves progress at 4; level 208 stays capped at 208.
        solve(start("5x5", 2, 4));
        assertEquals(4, PreferenceManager.GetLevel());
        solve(start("14*14", 208, 208));
        assertEquals(208, PreferenceManager.GetLevel());
    }

    @Test
    public void linesStopAtOtherColoursShortenBackwardsAndRestartFromAStar() {
        GameActivity game = start("7*7", 5, 5);
        List<Integer> first = run(game, 0);
        drag(game, first);
        assertTrue(game.joined(1));

        int next = GameActivity.snake(first.size(), game.size);
        // Pressing colour 2's first star and moving onto colour 1's last star is refused, so the
        // line stays one cell.
        drag(game, List.of(next, first.get(first.size() - 1)));
        assertEquals(List.of(next), game.lines.get(2));

        // Pressing colour 1's start restarts its joined line; going two cells on and back to the
        // second cuts the third.
        drag(game, List.of(first.get(0), first.get(1), first.get(2), first.get(1)));
        assertEquals(first.subList(0, 2), game.lines.get(1));
    }
}
