/*
 * Shows a splash image, prepares the database and then opens the main screen after a delay.
 * onCreate puts up a progress dialog. onStart builds a DatabaseHandler, calls createDataBase on
 * the main thread and dismisses the dialog. It then schedules a Timer whose first tick, 2000 ms
 * later, starts main_screen on the UI thread and cancels the timer. onStop cancels a pending tick,
 * and a later onStart repeats the whole sequence.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class splash extends AppCompatActivity {


    public Timer timer;
    ProgressDialog pd;
    DatabaseHandler db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        ImageView img = findViewById(R.id.imageView_splash);
        img.setImageResource(R.drawable.quiz_splash);
        // The arguments are title "db", indeterminate true and cancelable false, so the user
        // cannot dismiss the dialog; it stays up until onStart dismisses it.
        pd = ProgressDialog.show(splash.this, "db", "Loading.......\nplease wait", true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        db = new DatabaseHandler(this);
        try {
            // An IOException here is only printed, and the splash still goes on to main_screen.
            db.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (pd != null) {
            pd.dismiss();
        }
        // A new Timer is made on each onStart because a cancelled Timer cannot schedule again. The
        // first tick comes after 2000 ms, and ticks repeat every 2000 ms until the posted task
        // cancels the timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so starting the activity is posted
                // to the UI thread.
                splash.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Intent i = new Intent(splash.this, main_screen.class);
                        startActivity(i);
                        timer.cancel();

                    }
                });


            }

        }, 2000, 2000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving within the delay cancels the pending open; onStart schedules it again on return.
        timer.cancel();
    }
}
