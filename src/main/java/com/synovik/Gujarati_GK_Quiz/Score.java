/*
 * Shows the score passed in by the finished quiz, records it under the currently selected group in
 * TinyDB storage, and then routes the player onward. The group index comes from the "sel_group"
 * setting, which category_new writes when a category is tapped. Each play bumps a per-group
 * counter "sn_pos<group>" and stores the score and a player label under that new counter value.
 * category_new later reads these same keys to show the play count and top score. The `butt_choice`
 * field picks the destination for the up arrow and the next-level button: 2 goes to Highscore, any
 * other value goes to main_screen.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Score extends AppCompatActivity {

    /**
     * Starts at 10, the home button sets 1 and the scoreboard button sets 2; only the value 2
     * sends the up arrow or next-level button to Highscore.
     */
    public int butt_choice = 10;
    public String Intestri_ad_id;

    /**
     * Used only for its `appn` value, which builds the store link in the share text.
     */
    DatabaseHandler db = new DatabaseHandler(this);

    private static final int START_LEVEL = 1;
    private int mLevel;
    private Button mNextLevelButton;
    private TextView mLevelTextView;

    public TinyDB score_db;
    public TinyDB settings_db;

    private static final String TAG = "ADS_test";
    private InterstitialAd mInterstitialAd;
    private Button score_botton;
    private Button home_botton;

    private Button scoreboard_botton;
    private WebView wwv;
    private Button share_botton;

    private String m_Text = "";
    private int score = 0;

    int sn_pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        score_botton = findViewById(R.id.score_button);
        home_botton = findViewById(R.id.button_home1);
        scoreboard_botton = findViewById(R.id.button_scoreboard);
        share_botton = findViewById(R.id.button_share);

        score_db = new TinyDB(getApplicationContext());
        settings_db = new TinyDB(getApplicationContext());

        mNextLevelButton = findViewById(R.id.next_level_button);
        // The button is disabled here and hidden further down, so its click routing is reachable
        // only if another part of the code enables and shows it again.
        mNextLevelButton.setEnabled(false);
        mNextLevelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (butt_choice == 2) {

                            Intent intent = new Intent(Score.this, Highscore.class);
                            startActivity(intent);
                            finish();
                        } else {

                            Intent intent = new Intent(Score.this, main_screen.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                });

        mNextLevelButton.setVisibility(View.INVISIBLE);

        mLevelTextView = findViewById(R.id.level);
        mLevel = START_LEVEL;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            score = extras.getInt("score");

            score_botton.setText(score + "");

            // A recreate (a rotation) brings its saved state and the same extras; that play is
            // already saved.
            if (savedInstanceState == null) {
                // The counter key has no dash while the score and name keys do. For example, group
                // 3 with two earlier plays reads 2, writes "score-3-3", then stores 3 back. A
                // missing "sel_group" files the play under group 100.
                sn_pos = score_db.getInt("sn_pos" + settings_db.getInt("sel_group", 100), 0);
                sn_pos = sn_pos + 1;
                score_db.putInt("score-" + settings_db.getInt("sel_group", 100) + "-" + sn_pos, score);
                score_db.putInt("sn_pos" + settings_db.getInt("sel_group", 100), sn_pos);

                // Gives every saved label a name part, so play 3 with the fallback name is stored
                // as "Play -3".
                if (settings_db.getString("player_name").equals("")) {
                    settings_db.putString("player_name", "Play ");
                }
                score_db.putString("name-" + settings_db.getInt("sel_group", 100) + "-" + sn_pos, settings_db.getString("player_name") + "-" + sn_pos);
            }
        }

        home_botton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                butt_choice = 1;
                Intent intent = new Intent(Score.this, main_screen.class);
                startActivity(intent);
                finish();
            }
        });

        scoreboard_botton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The value is set just before the test, so this listener always takes the
                // Highscore branch.
                butt_choice = 2;

                if (butt_choice == 2) {

                    Intent intent = new Intent(Score.this, Highscore.class);
                    startActivity(intent);
                    finish();
                } else {

                    Intent intent = new Intent(Score.this, main_screen.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

        share_botton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The share text is the app name followed by a store URL built from the handler's
                // `appn` package id.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                        + " - https://play.google.com/store/apps/details?id="
                        + db.appn + "&hl=en");
                share.setType("text/plain");
                startActivity(share);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty; the up arrow is
        // still delivered to onOptionsItemSelected.
        return true;
    }

    @Override
    public void onBackPressed() {

        // The default back action only finishes this screen and starts neither main_screen nor
        // Highscore.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Uses the same routing as the next-level button, so the up arrow honours a
                // scoreboard choice.
                if (butt_choice == 2) {

                    Intent intent = new Intent(Score.this, Highscore.class);
                    startActivity(intent);
                    finish();
                } else {

                    Intent intent = new Intent(Score.this, main_screen.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
