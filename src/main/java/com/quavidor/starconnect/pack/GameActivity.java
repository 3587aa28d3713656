/*
 * Runs one level of the puzzle. onCreate takes the board side from the pack name and builds the
 * board from the level number; BoardView turns each touch into a cell index for touch, which edits
 * the per-colour lines, then redraws from stars and lines. Cells are numbered row by row, row*size
 * + column. Each finger lift calls checkWon, which saves progress and closes the screen.
 */
package com.quavidor.starconnect.pack;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.utils.PrefClass;
import com.quavidor.starconnect.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The puzzle: an N×N board of coloured star pairs. The player drags from a star through empty
 * neighbouring cells to its twin; when every pair is joined the level is won.
 */
public class GameActivity extends Activity {
    static final int LAST_LEVEL = 208;

    int size, level, highest;
    /** The colour of the star in each cell, 1 and up; 0 where there is none. */
    int[] stars;
    /** Each colour's line, from the star it was started on; index 0 stays empty. */
    List<List<Integer>> lines = new ArrayList<>();
    /** The colour being dragged, 0 for none. */
    int active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the preferences that PreferenceManager.SetLevel writes through in checkWon.
        new PrefClass(getApplicationContext());
        String pack = getIntent().getStringExtra("packname");
        // Takes the digits before the first non-digit: "6*6" gives 6, "14*14" gives 14; a name
        // starting with a non-digit makes parseInt throw.
        size = Integer.parseInt(pack.split("\\D")[0]);
        highest = getIntent().getIntExtra("Level_Number", 1);
        // Read from the shared "level_postion" value, 0 if unsaved, not from the intent.
        level = LoginPreferenceManager.GetIntgerData(this, "level_postion");
        setTitle(getIntent().getStringExtra("packDisplayName") + " " + pack + " Level " + level);
        stars = makeBoard(size, level);
        for (int star : stars) {
            while (lines.size() <= star) {
                lines.add(new ArrayList<Integer>());
            }
        }
        setContentView(new BoardView());
    }

    /**
     * The level's board, the same each time: a walk over the rows in a snake, cut into runs of at
     * least 3 cells, with a star of the run's colour at both ends, so it can always be solved.
     */
    static int[] makeBoard(int size, int level) {
        int[] stars = new int[size * size];
        // Seeded by the level, so a level always gets the same board for a given size.
        Random random = new Random(level);
        int colour = 0;
        for (int start = 0; start < stars.length; ) {
            // Runs are size-2 to 2*size-3 steps; one that would leave fewer than 3 cells takes all
            // the rest. On 5*5 from step 20, a draw of 3 would leave 2, so the run becomes 5.
            int length = size - 2 + random.nextInt(size);
            if (stars.length - start - length < 3) {
                length = stars.length - start;
            }
            colour++;
            // Only the run's ends get stars; consecutive snake steps always touch, so the run
            // itself is a valid line.
            stars[snake(start, size)] = colour;
            stars[snake(start + length - 1, size)] = colour;
            start += length;
        }
        return stars;
    }

    /** The cell at a step of the walk: left to right on even rows, right to left on odd ones. */
    static int snake(int step, int size) {
        // On 5*5, step 6 is row 1, column 1; the row is odd, so the cell is 5 + 3 = 8.
        int row = step / size, column = step % size;
        return row * size + (row % 2 == 0 ? column : size - 1 - column);
    }

    /** Down on a star starts its line anew; a move extends the line, shortens it or is refused. */
    void touch(int cell, boolean down) {
        // Pressing an empty cell sets 0 so later moves do nothing; pressing either star of a pair,
        // even on a joined line, restarts that line.
        if (down) {
            active = stars[cell];
            if (active != 0) {
                lines.get(active).clear();
                lines.get(active).add(cell);
            }
            return;
        }
        if (active == 0) {
            return;
        }
        List<Integer> line = lines.get(active);
        // Moving back onto the line cuts it after that cell; repeated events inside the last cell
        // change nothing.
        int at = line.indexOf(cell);
        if (at >= 0) {
            line.subList(at + 1, line.size()).clear();
            return;
        }
        int last = line.get(line.size() - 1);
        // Uses row and column distance, so on 5*5 cells 4 and 5, across a row end, are 5 apart and
        // refused, as are diagonals.
        boolean neighbour = Math.abs(cell / size - last / size) + Math.abs(cell % size - last % size) == 1;
        // A star cell must be this colour, thus the twin, since the start is already in the line;
        // an empty cell must lie on no line.
        boolean free = stars[cell] == 0 ? owner(cell) == 0 : stars[cell] == active;
        if (neighbour && free && !joined(active)) {
            line.add(cell);
        }
    }

    int owner(int cell) {
        for (int colour = 1; colour < lines.size(); colour++) {
            if (lines.get(colour).contains(cell)) {
                return colour;
            }
        }
        return 0;
    }

    /** A line is joined when it ends on its twin star. */
    boolean joined(int colour) {
        List<Integer> line = lines.get(colour);
        // The size check stops a line holding just its start star from counting.
        return line.size() > 1 && stars[line.get(line.size() - 1)] == colour;
    }

    /** When every pair is joined: the level is won, and the next one opens if this was the highest. */
    void checkWon() {
        for (int colour = 1; colour < lines.size(); colour++) {
            if (!joined(colour)) {
                return;
            }
        }
        Toast.makeText(getApplicationContext(), "Level " + level + " complete!", Toast.LENGTH_SHORT).show();
        // Level 3 of highest 3 stores 4; level 2 of highest 4 stores nothing; 208 stays 208
        // through the cap.
        if (level == highest) {
            PreferenceManager.SetLevel(Math.min(highest + 1, LAST_LEVEL));
        }
        finish();
    }

    static int colour(int colour) {
        // Hue steps 137.5 degrees per colour (1 gives 137.5, 2 gives 275, 3 gives 52.5);
        // brightness is 0.75 for odd colours, 1 for even.
        return Color.HSVToColor(new float[]{colour * 137.5f % 360, 0.8f, colour % 2 == 0 ? 1f : 0.75f});
    }

    class BoardView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path star = new Path();

        BoardView() {
            super(GameActivity.this);
        }

        float cellSize() {
            return Math.min(getWidth(), getHeight()) / (float) size;
        }

        float x(int cell) {
            return (cell % size + 0.5f) * cellSize();
        }

        float y(int cell) {
            return (cell / size + 0.5f) * cellSize();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellSize = cellSize();
            canvas.drawColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.DKGRAY);
            for (int i = 0; i <= size; i++) {
                canvas.drawLine(i * cellSize, 0, i * cellSize, size * cellSize, paint);
                canvas.drawLine(0, i * cellSize, size * cellSize, i * cellSize, paint);
            }
            paint.setStrokeWidth(cellSize / 3);
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (int colour = 1; colour < lines.size(); colour++) {
                paint.setColor(colour(colour));
                List<Integer> line = lines.get(colour);
                for (int i = 1; i < line.size(); i++) {
                    canvas.drawLine(x(line.get(i - 1)), y(line.get(i - 1)), x(line.get(i)), y(line.get(i)), paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            for (int cell = 0; cell < stars.length; cell++) {
                if (stars[cell] != 0) {
                    star.reset();
                    star.moveTo(x(cell), y(cell) - cellSize * 0.45f);
                    // Ten vertices 36 degrees apart from the top, outer radius 0.45 on even points
                    // and 0.2 on odd ones; filling closes the path.
                    for (int point = 1; point < 10; point++) {
                        double angle = Math.PI * point / 5 - Math.PI / 2;
                        float radius = cellSize * (point % 2 == 0 ? 0.45f : 0.2f);
                        star.lineTo(x(cell) + radius * (float) Math.cos(angle), y(cell) + radius * (float) Math.sin(angle));
                    }
                    paint.setColor(colour(stars[cell]));
                    canvas.drawPath(star, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // floor, not a cast, so a touch just left of or above the board gives -1 and is
            // rejected rather than landing in column or row 0.
            int column = (int) Math.floor(event.getX() / cellSize());
            int row = (int) Math.floor(event.getY() / cellSize());
            if (column >= 0 && column < size && row >= 0 && row < size) {
                touch(row * size + column, event.getAction() == MotionEvent.ACTION_DOWN);
            }
            // The lift already went to touch as a move, so its cell counts before the check.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                checkWon();
            }
            invalidate();
            // Returning true keeps the rest of the gesture coming to this view after the press.
            return true;
        }
    }
}
