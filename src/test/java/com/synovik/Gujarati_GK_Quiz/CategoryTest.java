/*
 * Drives category_new, reached from main_screen through Play or Highscore, under Robolectric. It
 * checks the rows, the intents that taps start and the preferences those taps store. Plays are
 * recorded through Flow.play, which runs Score as the app does, so the statistics and the
 * scoreboard read real stored data.
 */
package com.synovik.Gujarati_GK_Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The category list, its statistics, the scoreboard and menuloader. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * A fresh home screen is built for each test, so every test starts from the screen the splash
     * hands over to.
     */
    private final main_screen home = Flow.open(new Intent(RuntimeEnvironment.getApplication(), main_screen.class));

    private static View row(category_new list, int position) {
        ListView listView = list.findViewById(R.id.listView);
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one.
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void playOpensTheQuizOfTheTappedCategory() {
        category_new list = Flow.click(home, R.id.play_button);
        ListView listView = list.findViewById(R.id.listView);
        // The list has 22 rows, one per group. Each row is styled with the list's typeface and the
        // colour at the same index.
        assertEquals(22, listView.getAdapter().getCount());
        TextView name = row(list, 3).findViewById(R.id.textView);
        assertEquals(category_new.category_names[3], name.getText().toString());
        assertEquals(list.customTypeface, name.getTypeface());
        assertEquals(Color.parseColor(list.colors[3]), ((ColorDrawable) name.getBackground()).getColor());

        // A tap on row 3 must send 3 as the 0-based group. It must also store that group and its
        // name as the selection that Score and Highscore later read.
        shadowOf(listView).performItemClick(3);
        Intent quiz = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(3, quiz.getIntExtra("Group", -1));
        assertEquals(category_new.category_names[3], quiz.getStringExtra("Group_name"));
        assertEquals(list.colors[3], quiz.getStringExtra("Group_color"));
        assertEquals(3, Flow.prefs().getInt("sel_group", 100));
        assertEquals(category_new.category_names[3], Flow.prefs().getString("sel_group_name"));
    }

    @Test
    public void playedGroupsShowTheirCountAndTopScoreRefreshedOnReturn() {
        // Group 2 gets three plays scoring 4, 9 and 6, so its row shows a count of 3 and a top
        // score of 9. Group 1 has no plays and hides its count.
        Flow.play(2, 4);
        Flow.play(2, 9);
        Flow.play(2, 6);
        ActivityController<category_new> controller = Robolectric.buildActivity(category_new.class,
                new Intent(home, category_new.class).putExtra("id", 1)).setup();
        category_new list = controller.get();
        assertEquals("Played\n\n3\n\nTimes", text(row(list, 2), R.id.play_time));
        assertEquals("Top\nScore\n\n9", text(row(list, 2), R.id.top_score));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.play_time).getVisibility());

        // A play recorded while the list is stopped must show once the list comes back. The idle
        // call runs any main-thread work queued by the restart.
        controller.pause().stop();
        Flow.play(1, 5);
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Top\nScore\n\n5", text(row(list, 1), R.id.top_score));
    }

    @Test
    public void scoreboardListsTheGroupsPlaysBestFirstWithoutStatistics() {
        // Two player names play group 2, scoring 3 and then 8. A group 4 play is added as well,
        // and it must not reach the group 2 board.
        Flow.prefs().putString("player_name", "Ann");
        Flow.play(2, 3);
        Flow.prefs().putString("player_name", "Bob");
        Flow.play(2, 8);
        Flow.play(4, 10);

        category_new list = Flow.click(home, R.id.HIGHSCORE_button);
        // When opened from the Highscore button, the list takes a scoreboard title and hides the
        // per-row statistics.
        assertTrue(text(list.getWindow().getDecorView(), R.id.textView4).startsWith("Scoreboard"));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.play_time).getVisibility());

        shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(2);
        Highscore board = Flow.next(list);
        assertEquals(category_new.category_names[2], text(board.getWindow().getDecorView(), R.id.highscore_title));
        ListView plays = board.findViewById(R.id.highscore_list);
        assertEquals(2, plays.getAdapter().getCount());
        // Rows sort best first, and each stored name carries its play number, so the second play's
        // name ends in -2.
        assertEquals("Bob-2    8", plays.getAdapter().getItem(0));
        assertEquals("Ann-1    3", plays.getAdapter().getItem(1));
    }

    @Test
    public void menuloaderPicksTheZeroBasedGroup() {
        category_new list = Flow.click(home, R.id.play_button);
        Button button = new Button(list);
        button.setText("B");
        // menuloader's number counts from 1: passing 3 selects group 2 and its colour, with the
        // button's text as the group name.
        list.menuloader(button, 3);
        Intent quiz = shadowOf(list).getNextStartedActivity();
        assertEquals(2, quiz.getIntExtra("Group", -1));
        assertEquals("B", quiz.getCharSequenceExtra("Group_name").toString());
        assertEquals(list.colors[2], quiz.getStringExtra("Group_color"));
        assertEquals(2, Flow.prefs().getInt("sel_group", 100));

        // With id_valu at 10, the same call opens the scoreboard instead of a quiz.
        list.id_valu = 10;
        list.menuloader(button, 1);
        assertEquals(Highscore.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
