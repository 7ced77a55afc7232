/*
 * Lists the quiz categories as coloured rows drawn in a custom asset font, and the "id" extra
 * decides what a tap does. With id 1 a tap starts MainActivity with the group index, name and
 * colour. With id 10 the header is prefixed with "Scoreboard" and a tap opens Highscore. Either
 * way, the tapped position is stored as "sel_group", which Score uses to file results. Each row
 * reads Score's "sn_pos" and "score-" keys to show how many times the category was played and its
 * best score; these stats are hidden in scoreboard mode.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

public class category_new extends AppCompatActivity {
    private static final String TOAST_TEXT = "Test ads are being shown. To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit ID.";
    /**
     * Static so it outlives this activity instance; it is reassigned on every onCreate.
     */
    public static String[] category_names;

    /**
     * Indexed by list position, so row i and the colour sent to MainActivity both use entry i; the
     * array holds 43 entries.
     */
    public String[] colors = {"#084B8A", "#424242", "#0080FF", "#6A0888",
            "#d2149c", "#587639", "#424242", "#d2149c",
            "#0080FF", "#424242", "#088A85", "#084B8A",
            "#886A08", "#3B0B0B", "#868A08", "#088A85",
            "#886A08", "#3B0B0B", "#088A85", "#084B8A",
            "#6A0888", "#0080FF", "#088A85", "#084B8A",
            "#6A0888", "#0080FF", "#d2149c", "#587639",
            "#424242", "#868A08", "#088A85", "#886A08",
            "#3B0B0B", "#088A85", "#084B8A", "#6A0888",
            "#0080FF", "#088A85", "#084B8A", "#6A0888",
            "#0080FF", "#d2149c", "#587639"
    };

    Typeface customTypeface;

    LinearLayout.LayoutParams params;
    ListView listView;
    TextView cat_name;
    DatabaseHandler databaseHandler=new DatabaseHandler(this);
    ProgressDialog progressDialog;
    CustomListAdapter customListAdapter;

    public int id_valu = 0;
    public int setupComplete = 0;

    public TinyDB score_db;
    public TinyDB settings_db;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Applied to each row's name in getView, because the category names below are stored as
        // text meant to be drawn with this font.
        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/m.ttf");

        String [] category_name={
                "\u00f8kwshk\u00edk", "\u00bckh\u00edk", "\u00c4{o", "r\u00f0\u00bfkkLk", "Mkkrn\u00ed\u00de",
                "W\u00e3ku\u00f8kku", "r\u00f0\u00ef", "hksLker\u00edk", "Rr\u00edknkMk",
                "y\u00dako\u00fek\u2020", "yu\u00f0kuzo", "\u00bcw\u00f8kku\u00a4", "Mkki\u00dake \u00ab\u00dak{",
                "M\u00dakk\u00c3k\u00ed\u00de f\u00a4k", "h{\u00edk-\u00f8k{\u00edk", "MktMf]r\u00edk f\u00a4k", "fB\u00c3\u00dewxh",
                "rV\u00d5{ s\u00f8k\u00edk", "r\u00cb\u00f0Mk Ws\u00f0\u00fde", "rnL\u00cbe", "{nkLk \u00d4\u00de\u00c2\u00f5\u00edkyku", "r\u00fe\u00fbk\u00fd"
        };
        category_names = category_name;

        // repeat the color palette when there are more categories than colors
        if (category_names.length > colors.length) {
            String[] newColors = new String[category_names.length];
            int j = 0;
            for (int i = 0; i < newColors.length; i++) {
                newColors[i] = colors[j];
                j++;
                if (j >= colors.length) {
                    j = 0;
                }
            }
            colors = newColors;
        }

        cat_name = findViewById(R.id.textView4);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id_valu = extras.getInt("id");
            if (id_valu == 10) {
                // The adapter looks for "Scoreboard" in this header text to decide whether to hide
                // the per-row stats, so the text acts as the mode flag.
                cat_name.setText("Scoreboard " + cat_name.getText());
            }
        }

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 0;
        params.width = 0;

        listView = findViewById(R.id.listView);
        customListAdapter = new CustomListAdapter(this, R.layout.custom_list, Arrays.asList(category_names));
        listView.setAdapter(customListAdapter);
        listView.setDividerHeight(10);

        settings_db = new TinyDB(getApplicationContext());
        score_db = new TinyDB(getApplicationContext());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,final View view,
                                    int position, long id) {

                final String item = (String) listView.getItemAtPosition(position);
                settings_db.putInt("sel_group", position);
                settings_db.putString("sel_group_name", item.replace("\u21db", ""));

                // Any id other than 1 or 10 only records the selection and stays on this screen.
                if (id_valu == 1) {
                    Intent intent = new Intent(category_new.this, MainActivity.class);
                    intent.putExtra("Group", position);
                    intent.putExtra("Group_name", item.replace("\u21db", ""));
                    intent.putExtra("Group_color", colors[position]);
                    startActivity(intent);
                } else if (id_valu == 10) {
                    Intent intent = new Intent(category_new.this, Highscore.class);
                    startActivity(intent);
                }
            }

        });

        setupComplete = 1;


    }

    @Override
    public void onRestart() {
        super.onRestart();

        setupComplete = 0;
        // Setting the adapter again rebuilds the rows, so play counts and top scores include plays
        // that Score saved while this screen was in the background.
        listView.setAdapter(customListAdapter);
        setupComplete = 1;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void menuloader(Button bttn, int cnt_val) {
        cnt_val = cnt_val - 1;
        settings_db.putInt("sel_group", cnt_val);
        settings_db.putString("sel_group_name", bttn.getText().toString().replace("\u21db", ""));

        if (id_valu == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("Group", cnt_val);
            intent.putExtra("Group_name", bttn.getText());
            intent.putExtra("Group_color", colors[cnt_val]);
            startActivity(intent);
        } else if (id_valu == 10) {
            Intent intent = new Intent(this, Highscore.class);
            startActivity(intent);
        }
    }


    private class CustomListAdapter extends ArrayAdapter {

        private Context mContext;
        private int layoutResourceId;
        private List<String> mGridData;

        public CustomListAdapter(Context mContext, int layoutResourceId, List<String> mGridData) {
            super(mContext, layoutResourceId, mGridData);

            this.mContext = mContext;
            this.layoutResourceId = layoutResourceId;
            this.mGridData = mGridData;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;


            // Reuses a recycled row when one is offered and inflates a new one only when none is
            // given; it inflates with no parent.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(layoutResourceId, null);
            }
            if (mGridData.get(position) != null) {
                TextView mName = row.findViewById(R.id.textView);
                TextView mPlayTime = row.findViewById(R.id.play_time);
                TextView mTopScore = row.findViewById(R.id.top_score);


                // The number of plays that Score has recorded for this group; 0 means it was never
                // played.
                int sn_pos = score_db.getInt("sn_pos" + position, 0);

                if (sn_pos == 0 || cat_name.getText().toString().contains("Scoreboard")) {

                    mPlayTime.setText("");
                    mTopScore.setText("");
                    mPlayTime.setVisibility(View.GONE);
                    mTopScore.setVisibility(View.GONE);
                }
                else {
                    mPlayTime.setVisibility(View.VISIBLE);
                    mTopScore.setVisibility(View.VISIBLE);
                    mPlayTime.setText("Played\n\n" + sn_pos + "\n\nTimes");
                    int topscore = 0;
                    // Scans plays n down to 1 and keeps the highest score. Missing keys read as 0,
                    // and the best starts at 0, so the result is never below 0. For example,
                    // scores 4, 7 and 5 give 7.
                    while (sn_pos >= 1) {
                        if (score_db.getInt("score-" + position + "-" + sn_pos, 0) > topscore) {
                            topscore=score_db.getInt("score-" + position + "-" + sn_pos, 0);
                        }
                        sn_pos--;
                    }

                    mTopScore.setText("Top\nScore\n\n" + topscore);
                }

                mName.setTypeface(customTypeface);
                mName.setText(mGridData.get(position));
                // Relies on the colours array being at least as long as the list, which the
                // padding step in onCreate guarantees.
                mName.setBackgroundColor(Color.parseColor(colors[position]));
            }

            return row;
        }

    }

}
