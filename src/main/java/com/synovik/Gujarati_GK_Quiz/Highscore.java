/*
 * Builds the scoreboard of the group last stored under "sel_group". It numbers that group's
 * recorded plays from 1 up to the stored count, sorts the numbers by their stored scores, highest
 * first, and shows one "name    score" row per play. Both TinyDB fields read the same default
 * preferences, so the split between them changes nothing.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Scoreboard of the chosen group: the plays that Score recorded, best score first.
 */
public class Highscore extends AppCompatActivity {

    public TinyDB score_db;
    public TinyDB settings_db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highscore);

        score_db = new TinyDB(getApplicationContext());
        settings_db = new TinyDB(getApplicationContext());

        TextView title = findViewById(R.id.highscore_title);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/m.ttf"));
        title.setText(settings_db.getString("sel_group_name"));

        // Score records play n of a group as "score-<group>-<n>" and "name-<group>-<n>", with the
        // count in "sn_pos<group>".
        int group = settings_db.getInt("sel_group", 100);
        // If no group was ever stored, 100 is used. Its count then reads 0, so the list comes out
        // empty.
        List<Integer> plays = new ArrayList<>();
        for (int n = 1; n <= score_db.getInt("sn_pos" + group, 0); n++) {
            plays.add(n);
        }
        // With play 1 at 3 and play 2 at 8, compare(1, 2) gives 8 - 3 = 5, so play 2 comes first.
        // Collections.sort is stable, so equal scores keep their play order.
        Collections.sort(plays, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return score_db.getInt("score-" + group + "-" + b, 0) - score_db.getInt("score-" + group + "-" + a, 0);
            }
        });
        List<String> rows = new ArrayList<>();
        for (int n : plays) {
            rows.add(score_db.getString("name-" + group + "-" + n) + "    " + score_db.getInt("score-" + group + "-" + n, 0));
        }

        ListView list = findViewById(R.id.highscore_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
