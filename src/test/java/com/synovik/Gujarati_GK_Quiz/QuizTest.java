/*
 * Tests the question database, the quiz screen and Score together under Robolectric. Each test
 * first copies the bundled database. The quiz tests then open a group 0 quiz the way a player
 * does. They read MainActivity's questions, current and choice_buttons to pick a right or wrong
 * answer, so they pass whatever random order the query returned. Recorded plays are checked
 * directly in the shared preferences.
 */
package com.synovik.Gujarati_GK_Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

/** The question database, the quiz, its two helps, its sound and the Score screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Before
    public void install() throws Exception {
        // Runs before any query, so the helper opens the copied file instead of creating an empty
        // one.
        db.createDataBase();
    }

    /** The quiz of group 0, opened as the player opens it: Play, then the first category. */
    private MainActivity quiz() {
        main_screen home = Flow.open(new Intent(RuntimeEnvironment.getApplication(), main_screen.class));
        category_new list = Flow.click(home, R.id.play_button);
        // Row 0 is group 0. Flow.next then opens the quiz that the tap started.
        shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(0);
        return Flow.next(list);
    }

    private static void answer(MainActivity quiz, boolean right) {
        int answer = quiz.questions.get(quiz.current).answer;
        // A wrong pick is the choice after the answer, wrapping round: answer 3 gives choice 0, so
        // it never hits the answer.
        quiz.choice_buttons[right ? answer : (answer + 1) % 4].performClick();
    }

    private static String text(MainActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    @Test
    public void theBundledDatabaseIsCopiedOnceAndHoldsEveryGroup() throws Exception {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("questions.db");
        // A file already at the path, even one that is not a database, must survive a second
        // createDataBase.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("kept");
        }
        db.createDataBase();
        assertEquals("kept", new String(Files.readAllBytes(file.toPath())));

        assertTrue(file.delete());
        db.createDataBase();
        // After a fresh copy, each of the 22 groups needs at least six questions. Each answer
        // index must lie from 0 to 3 and name a non-empty choice.
        for (int group = 0; group < 22; group++) {
            List<DatabaseHandler.Question> questions = db.getQuestions(group);
            assertTrue(questions.size() >= 6);
            for (DatabaseHandler.Question question : questions) {
                assertTrue(question.answer >= 0 && question.answer < 4);
                assertFalse(question.choices[question.answer].isEmpty());
            }
        }
    }

    @Test
    public void rightAnswersScoreAndTheFifthWrongOneEndsInScore() {
        MainActivity quiz = quiz();
        assertEquals(category_new.category_names[0], text(quiz, R.id.group_name));
        // One right answer comes first. Four wrong ones then count chances down to 1 without
        // ending the quiz, and the fifth wrong one starts Score with score 1 and finishes the
        // quiz.
        answer(quiz, true);
        assertEquals("Score: 1", text(quiz, R.id.score));
        for (int wrong = 1; wrong <= 4; wrong++) {
            answer(quiz, false);
            assertEquals("Chances: " + (5 - wrong), text(quiz, R.id.chances));
        }
        assertFalse(quiz.isFinishing());
        answer(quiz, false);
        Intent score = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Score.class.getName(), score.getComponent().getClassName());
        assertEquals(1, score.getIntExtra("score", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theQuizEndsWhenTheGroupHasNoQuestionLeft() {
        MainActivity quiz = quiz();
        int count = quiz.questions.size();
        // Answering every question right ends the quiz at the end of the list, so the score equals
        // the group's question count.
        for (int i = 0; i < count; i++) {
            answer(quiz, true);
        }
        assertEquals(count, shadowOf(quiz).getNextStartedActivity().getIntExtra("score", -1));
    }

    @Test
    public void changeQuestionReplacesItOnceAndCostsNoChance() {
        MainActivity quiz = quiz();
        String before = text(quiz, R.id.question);
        Button change = quiz.findViewById(R.id.change_question);
        change.performClick();
        // The next question in the shuffled list must read differently, while chances stay at 5
        // and the button is used up.
        assertNotEquals(before, text(quiz, R.id.question));
        assertEquals("Chances: 5", text(quiz, R.id.chances));
        assertFalse(change.isEnabled());
    }

    @Test
    public void fiftyFiftyLeavesTheRightChoiceAndOneWrongOnce() {
        MainActivity quiz = quiz();
        Button fifty = quiz.findViewById(R.id.fifty_fifty);
        fifty.performClick();
        int answer = quiz.questions.get(quiz.current).answer;
        assertEquals(View.VISIBLE, quiz.choice_buttons[answer].getVisibility());
        int shown = 0;
        for (Button choice : quiz.choice_buttons) {
            shown += choice.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Only the right choice and one wrong one stay visible, and the button is used up.
        assertEquals(2, shown);
        assertFalse(fifty.isEnabled());
    }

    @Test
    public void eachAnswerPlaysAToneUnlessSoundIsOff() {
        MainActivity quiz = quiz();
        answer(quiz, true);
        answer(quiz, false);
        // One tone plays per answer, right or wrong. With sound stored as 0, a new quiz adds none,
        // so the count stays at 2.
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());

        Flow.prefs().putInt("sound", 0);
        answer(quiz(), true);
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void scoreRecordsEachPlayOfTheGroup() {
        Score first = Flow.play(3, 7);
        assertEquals("7", ((Button) first.findViewById(R.id.score_button)).getText().toString());
        // A rotation recreates the screen with the same intent; the play is kept once.
        Score second = Robolectric.buildActivity(Score.class, new Intent(first.getIntent()).putExtra("score", 4))
                .setup().recreate().get();
        assertEquals("4", ((Button) second.findViewById(R.id.score_button)).getText().toString());
        TinyDB prefs = Flow.prefs();
        // The recreated Score showed 4 but recorded it only once, so group 3 holds two plays,
        // numbered in order. The second play is named with the default name plus its number.
        assertEquals(2, prefs.getInt("sn_pos3", 0));
        assertEquals(7, prefs.getInt("score-3-1", 0));
        assertEquals(4, prefs.getInt("score-3-2", 0));
        assertEquals("Play -2", prefs.getString("name-3-2"));
    }

    @Test
    public void scoreButtonsLeadHomeToTheScoreboardAndToTheShareSheet() {
        Score score = Flow.play(1, 5);
        // Score shows Up in its action bar, and share sends text ending in the app's store id.
        assertTrue((score.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        score.findViewById(R.id.button_share).performClick();
        assertTrue(shadowOf(score).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.synovik.Gujarati_GK_Quiz&hl=en"));
        score.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(main_screen.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());

        score = Flow.play(1, 5);
        score.findViewById(R.id.button_scoreboard).performClick();
        assertEquals(Highscore.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
        // After the scoreboard button, Up opens Highscore, where from a fresh Score it opened
        // home.
        score.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Highscore.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());

        score = Flow.play(1, 5);
        score.findViewById(R.id.button_home1).performClick();
        assertEquals(main_screen.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
        // The home button starts main_screen and finishes Score.
        assertTrue(score.isFinishing());
    }
}
