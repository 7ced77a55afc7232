/*
 * Serves as the quiz's home screen. onCreate wires six buttons and then loads a banner ad into a
 * frame from the layout. Play and high-score both open category_new and differ only in the integer
 * "id" extra they attach, 1 or 10. Instructions opens an info dialog with a scrollable message,
 * share sends the app name with a store address built from db.appn, and settings opens the
 * settings activity. Both the exit button and the back key ask for confirmation, then bring the
 * home screen forward without finishing this activity.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class main_screen extends AppCompatActivity {

    TinyDB settings_db;
    /**
     * Read only for appn, which goes into the share text.
     */
    DatabaseHandler db = new DatabaseHandler(this);
    private static final String TOAST_TEXT = "Test ads are being shown. "
            + "To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit "
            + "ID.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        settings_db = new TinyDB(this.getApplicationContext());

        AnimationUtils.loadAnimation(this, R.anim.anim_translate_left);
        AnimationUtils.loadAnimation(this, R.anim.anim_alpha);

        Button play = findViewById(R.id.play_button);
        // The exit action is bound to the view with id R.id.INSTRUCTIONS_button, and the
        // instructions action to R.id.INSTRUCTIONS_button1, so swapping these ids in the layout
        // swaps what the two buttons do.
        final Button exit = findViewById(R.id.INSTRUCTIONS_button);
        Button instruction = findViewById(R.id.INSTRUCTIONS_button1);
        Button score = findViewById(R.id.HIGHSCORE_button);
        final Button settings = findViewById(R.id.SETTINGS_button);
        final Button share = findViewById(R.id.Share_button_main);


        // Opens the category list with id 1. The score button below opens the same activity with
        // id 10, so this extra is the only thing that tells the two launches apart.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(main_screen.this, category_new.class);
                i.putExtra("id", 1);
                startActivity(i);
            }
        });


        instruction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The message view is looked up on the dialog that show() returns, because the
                // built-in android.R.id.message TextView exists only once the dialog is shown. The
                // message is a long escaped string literal, so edit it as escapes.
                TextView textView = new AlertDialog.Builder(main_screen.this)
                        .setTitle("Instructions")
                        .setMessage("\n\u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d28\u0d3e\u0d32\u0d4d \u0d1a\u0d4b\u0d2f\u0d4d\u0d38\u0d41\u0d15\u0d33\u0d3f\u0d7d \u0d12\u0d30\u0d46\u0d23\u0d4d\u0d23\u0d02 \u0d2e\u0d3e\u0d24\u0d4d\u0d30\u0d2e\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02 \u0d36\u0d30\u0d3f\u0d2f\u0d41\u0d24\u0d4d\u0d24\u0d30\u0d02.\u0d2c\u0d3e\u0d15\u0d4d\u0d15\u0d3f\u0d2f\u0d41\u0d33\u0d4d\u0d33\u0d35 \u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d33\u0d4d\u0d33 \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d02 \u0d06\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02 . \u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d33\u0d4d\u0d33 \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d24\u0d4d\u0d15\u0d4a\u0d23\u0d4d\u0d1f\u0d4d \u0d15\u0d4d\u0d35\u0d3f\u0d38\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d41\u0d31\u0d24\u0d4d\u0d24\u0d3e\u0d35\u0d3f\u0d32\u0d4d\u0d32 , \u0d0e\u0d28\u0d4d\u0d28\u0d3e\u0d7d \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46 \u0d05\u0d1e\u0d4d\u0d1a\u0d41 \u0d05\u0d35\u0d38\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d12\u0d28\u0d4d\u0d28\u0d4d \u0d15\u0d41\u0d31\u0d2f\u0d41\u0d02 ,\u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46 \u0d05\u0d35\u0d38\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d0e\u0d32\u0d4d\u0d32\u0d3e\u0d02 \u0d24\u0d40\u0d7c\u0d28\u0d4d\u0d28\u0d3e\u0d7d \u0d15\u0d4d\u0d35\u0d3f\u0d38\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d41\u0d31\u0d24\u0d4d\u0d24\u0d3e\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d .\n\n\u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d05\u0d31\u0d3f\u0d2f\u0d3e\u0d24\u0d4d\u0d24 \u0d12\u0d30\u0d41 \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02 \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d3e\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d05\u0d35\u0d38\u0d30\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d3e\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02 ...\u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d2f\u0d3f \u0d24\u0d3e\u0d34\u0d46 \u0d2f\u0d41\u0d33\u0d4d\u0d33 '\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02 \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d41\u0d15' \u0d0e\u0d28\u0d4d\u0d28 \u0d2c\u0d1f\u0d4d\u0d1f\u0d23\u0d4d\u200d \u0d05\u0d2e\u0d7c\u0d24\u0d4d\u0d24\u0d41\u0d15 .\n\n\u0d15\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d2f \u0d28\u0d3e\u0d32\u0d4d \u0d1a\u0d4b\u0d2f\u0d4d\u0d38\u0d41\u0d15\u0d33\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d30\u0d23\u0d4d\u0d1f\u0d46\u0d23\u0d4d\u0d23\u0d02 \u0d2e\u0d3e\u0d2f\u0d4d\u0d1a\u0d4d\u0d1a\u0d41 \u0d15\u0d33\u0d2f\u0d3e\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d12\u0d30\u0d41 \u0d05\u0d35\u0d38\u0d30\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d ....\n\u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d2f\u0d3f \u0d24\u0d3e\u0d34\u0d46 \u0d2f\u0d41\u0d33\u0d4d\u0d33 ' 50 - 50 ' \u0d0e\u0d28\u0d4d\u0d28 \u0d2c\u0d1f\u0d4d\u0d1f\u0d23\u0d4d\u200d \u0d05\u0d2e\u0d7c\u0d24\u0d4d\u0d24\u0d41\u0d15 .   ")

                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Yes only dismisses. The dialog keeps the default cancelable setting,
                            // so back or an outside tap also closes it.
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show()
                        .findViewById(android.R.id.message);
                // Capping the view at 40 lines and adding a Scroller, a scrollbar and
                // ScrollingMovementMethod lets a longer message scroll inside the TextView instead
                // of growing the dialog. The movement method is what makes touch drags scroll the
                // text.
                textView.setMaxLines(40);   // add the maximum number of lines here as per your needs
                textView.setScroller(new Scroller(main_screen.this));
                textView.setVerticalScrollBarEnabled(true);
                textView.setMovementMethod(new ScrollingMovementMethod());
            }
        });


        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because setCancelable(false) is set, back or an outside tap cannot close this
                // prompt; only Yes or No do. No has a null listener, so it just dismisses.
                new AlertDialog.Builder(main_screen.this)
                        .setMessage("Are you sure you want to Exit the Quiz ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // An ACTION_MAIN intent with CATEGORY_HOME brings the launcher
                                // forward, and it needs FLAG_ACTIVITY_NEW_TASK because it starts
                                // outside this app's task. This activity is not finished, so
                                // returning to the app shows this screen again.
                                Intent startMain = new Intent(Intent.ACTION_MAIN);
                                startMain.addCategory(Intent.CATEGORY_HOME);
                                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(startMain);
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends plain text through ACTION_SEND with no chooser wrapped around it. The text
                // is the app_name string followed by a store details address whose id parameter is
                // db.appn.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + db.appn + "&hl=en");
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });


        score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(main_screen.this, category_new.class);
                i.putExtra("id", 10);
                startActivity(i);
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Here settings names the activity class, not the final Button local of the same
                // name, because a class literal is read as a type name.
                Intent i = new Intent(main_screen.this, settings.class);
                startActivity(i);

            }
        });

        // Starts the Mobile Ads SDK with an empty completion callback. The ad request below is
        // issued right away rather than waiting for that callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        FrameLayout adContainerView = findViewById(R.id.adm);
        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        // The size and unit ID have to be set before loadAd. The unit ID comes from the ad_banner
        // string resource, and the view is built in code and added to the adm frame rather than
        // declared in the layout.
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getString(R.string.ad_banner));
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Ask before leaving instead of finishing right away.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to Exit the Quiz ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // This is the same home-screen intent as the exit button's Yes handler, so
                        // the two exit paths behave alike only while both are kept in step.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);
        // Returning true is what makes the inflated menu_main_screen items show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
