/*
 * Lets the user toggle sound and set a player name, both kept in TinyDB under the keys "sound"
 * (int 1 or 0) and "player_name" (string). onCreate first loads the stored values into the
 * checkbox and text field, seeding sound to 1 when it is absent. Only after that does it attach
 * listeners that write every change straight back, so there is no separate save step. The Up
 * button and back both close the activity.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class settings extends AppCompatActivity {

    private TinyDB settings_db;
    DatabaseHandler db = new DatabaseHandler(this);
    private static final String TOAST_TEXT = "Test ads are being shown. "
            + "To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit "
            + "ID.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        settings_db = new TinyDB(this.getApplicationContext());

        final CheckBox sound_ck = findViewById(R.id.sound_on_off_chk);
        final EditText player_name_tb = findViewById(R.id.player_name_tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 10 means the sound setting was never stored; default it to on.
        if (settings_db.getInt("sound", 10) == 1) {
            sound_ck.setChecked(true);
        } else if (settings_db.getInt("sound", 10) == 0) {
            sound_ck.setChecked(false);
        } else if (settings_db.getInt("sound", 10) == 10) {
            settings_db.putInt("sound", 1);
            sound_ck.setChecked(true);
        }

        // An empty stored name shows the placeholder "Play " with a trailing space, the same value
        // the listeners store when the field is cleared.
        if (settings_db.getString("player_name").equals("")) {
            player_name_tb.setText("Play ");
        } else {
            player_name_tb.setText(settings_db.getString("player_name"));
        }

        sound_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sound_ck.isChecked() == true) {
                    settings_db.putInt("sound", 1);
                } else {
                    settings_db.putInt("sound", 0);
                }
            }
        });

        // Saves after every change to the text, whether it came from a hardware key or from the
        // on-screen keyboard, which sends no key events.
        player_name_tb.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores "Play " while the field itself stays empty, so
                // reopening the screen shows "Play ". This watcher is attached after the setText
                // calls above, so filling the field on open writes nothing.
                if (player_name_tb.getText().toString().equals("")) {
                    settings_db.putString("player_name", "Play ");
                } else {
                    settings_db.putString("player_name", player_name_tb.getText().toString());
                }
            }
        });

        player_name_tb.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A tap writes the same value as afterTextChanged, so tapping without editing
                // still saves what the field shows.
                if (player_name_tb.getText().toString().equals("")) {
                    settings_db.putString("player_name", "Play ");
                } else {
                    settings_db.putString("player_name", player_name_tb.getText().toString());
                }

            }

        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up is enabled in onCreate. Finishing here returns to whichever screen opened
                // settings instead of launching a parent activity.
                settings.this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated gives an empty options menu.
        return true;
    }
}
