/*
 * Runs one quiz over the questions of the group passed in the "Group" extra, showing them one at a
 * time. The fields current, score and chances hold the quiz state. answer() updates them and
 * advances current. showQuestion() then either shows the question at current or, once chances
 * reach 0 or current passes the last question, starts Score with the score and finishes. The two
 * help buttons act only on the shown question and disable themselves after one use.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Random;

/**
 * The quiz of one group. Each right answer adds one to the score and each wrong one costs one of
 * five chances. When the chances or the group's questions run out, Score opens with the score.
 * Change question and 50-50 can each be used once a quiz.
 */
public class MainActivity extends AppCompatActivity {

    DatabaseHandler db = new DatabaseHandler(this);
    TinyDB settings_db;
    ToneGenerator toneGenerator;

    /**
     * Filled in onCreate in random order. current indexes into it and may reach its size, which
     * showQuestion treats as the end of the quiz.
     */
    List<DatabaseHandler.Question> questions;
    int current = 0;
    int score = 0;
    int chances = 5;

    TextView question_tv;
    TextView chances_tv;
    TextView score_tv;
    Button[] choice_buttons = new Button[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settings_db = new TinyDB(getApplicationContext());
        // Volume 100 is the highest ToneGenerator accepts, and the tones play on the music stream.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        // category_new puts the name as a String and menuloader as a CharSequence.
        TextView group_name = findViewById(R.id.group_name);
        group_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/m.ttf"));
        group_name.setText(getIntent().getCharSequenceExtra("Group_name"));
        // The colour string has to be in a form Color.parseColor accepts, or creating the screen
        // throws.
        group_name.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("Group_color")));

        question_tv = findViewById(R.id.question);
        chances_tv = findViewById(R.id.chances);
        score_tv = findViewById(R.id.score);

        int[] choice_ids = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};
        for (int i = 0; i < 4; i++) {
            // The index is copied into a final local so that each listener keeps its own choice
            // number.
            final int choice = i;
            choice_buttons[i] = findViewById(choice_ids[i]);
            choice_buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(choice);
                }
            });
        }

        final Button change_button = findViewById(R.id.change_question);
        change_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_button.setEnabled(false);
                // The skipped question is neither scored nor charged. If it was the last one,
                // showQuestion ends the quiz straight away.
                current++;
                showQuestion();
            }
        });

        final Button fifty_button = findViewById(R.id.fifty_fifty);
        fifty_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fifty_button.setEnabled(false);
                // Keeps the right choice and one wrong choice picked at random.
                int answer = questions.get(current).answer;
                // Adding 1 to 3 to the answer modulo 4 never lands on the answer. For example,
                // with answer 2 and a draw of 2, keep is (2 + 1 + 2) % 4 = 1.
                int keep = (answer + 1 + new Random().nextInt(3)) % 4;
                for (int i = 0; i < 4; i++) {
                    if (i != answer && i != keep) {
                        choice_buttons[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The extra is the 0-based group, matching the grp column. A missing extra gives group 0.
        questions = db.getQuestions(getIntent().getIntExtra("Group", 0));
        showQuestion();
    }

    private void answer(int choice) {
        boolean right = choice == questions.get(current).answer;
        // settings stores 1 for on and 0 for off; a value never stored means on.
        if (settings_db.getInt("sound", 1) != 0) {
            toneGenerator.startTone(right ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, 200);
        }
        if (right) {
            score++;
        } else {
            // Five wrong answers bring chances from 5 down to 0, and the showQuestion call below
            // then ends the quiz.
            chances--;
        }
        current++;
        showQuestion();
    }

    private void showQuestion() {
        // The end check comes first, so questions.get never reads past the list.
        if (chances == 0 || current >= questions.size()) {
            Intent intent = new Intent(this, Score.class);
            intent.putExtra("score", score);
            startActivity(intent);
            finish();
            return;
        }
        DatabaseHandler.Question question = questions.get(current);
        question_tv.setText(question.text);
        for (int i = 0; i < 4; i++) {
            choice_buttons[i].setText(question.choices[i]);
            // Making all four buttons visible undoes any 50-50 hiding left from the previous
            // question.
            choice_buttons[i].setVisibility(View.VISIBLE);
        }
        chances_tv.setText("Chances: " + chances);
        score_tv.setText("Score: " + score);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the tone generator's native resources and closes the helper's open database.
        toneGenerator.release();
        db.close();
    }
}
