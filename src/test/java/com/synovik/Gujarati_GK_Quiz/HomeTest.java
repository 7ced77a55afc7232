/*
 * Checks the launch path and main_screen under Robolectric. It covers the splash screen, which
 * installs the question database and hands over to home after a timer, and home's buttons, banner
 * and menu. It also covers the instruction and exit dialogs, the share intent, and the settings
 * screen, which saves sound and player name as they change.
 */
package com.synovik.Gujarati_GK_Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the home screen and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final main_screen home = Flow.open(new Intent(RuntimeEnvironment.getApplication(), main_screen.class));

    @Test
    public void launcherSplashPreparesTheDatabaseThenOpensHomeAfterTwoSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.synovik.Gujarati_GK_Quiz");
        assertEquals(splash.class.getName(), launch.getComponent().getClassName());
        // The database must already be installed once setup returns, while home must not have been
        // started yet.
        splash splash = Flow.open(launch);

        assertNotNull(((ImageView) splash.findViewById(R.id.imageView_splash)).getDrawable());
        assertTrue(splash.getDatabasePath("questions.db").exists());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Waits past the two-second timer in real time, then runs the main-thread work queued by
        // then.
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main_screen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsSixWordedButtonsTheBannerAndItsMenu() {
        int[] ids = {R.id.play_button, R.id.INSTRUCTIONS_button, R.id.INSTRUCTIONS_button1,
                R.id.HIGHSCORE_button, R.id.SETTINGS_button, R.id.Share_button_main};
        for (int id : ids) {
            assertFalse(((Button) home.findViewById(id)).getText().toString().trim().isEmpty());
        }
        // The banner ad view is the first child of the adm frame.
        assertTrue(((FrameLayout) home.findViewById(R.id.adm)).getChildAt(0) instanceof AdView);
        assertTrue(home.onCreateOptionsMenu(new RoboMenu(home)));
    }

    @Test
    public void instructionsShowInAScrollableDialog() {
        home.findViewById(R.id.INSTRUCTIONS_button1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void exitAndBackAskFirstThenYesGoesToTheLauncher() {
        // The INSTRUCTIONS_button id opens the exit question. Its negative button must leave home
        // open with nothing started.
        home.findViewById(R.id.INSTRUCTIONS_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Exit the Quiz ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Yes starts the device home screen and keeps this activity alive instead of finishing it.
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        home.findViewById(R.id.Share_button_main).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the app name, a dash and a store link that ends in the appn id.
        assertEquals("Gujarati GK Quiz - https://play.google.com/store/apps/details?id=com.synovik.Gujarati_GK_Quiz&hl=en",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsSaveSoundAndPlayerNameAtOnceAndTheNameIsUsedByLaterPlays() {
        settings screen = Flow.click(home, R.id.SETTINGS_button);
        CheckBox sound = screen.findViewById(R.id.sound_on_off_chk);
        EditText name = screen.findViewById(R.id.player_name_tb);
        // Sound starts on. Reading with a default of 10 shows that a 1 was actually written rather
        // than defaulted. One tap then writes 0.
        assertTrue(sound.isChecked());
        assertEquals(1, Flow.prefs().getInt("sound", 10));
        sound.performClick();
        assertEquals(0, Flow.prefs().getInt("sound", 10));

        assertEquals("Play ", name.getText().toString());
        // The on-screen keyboard changes the text without key events.
        name.setText("");
        // Clearing the field leaves the stored name as it was, so an empty name is not saved.
        assertEquals("Play ", Flow.prefs().getString("player_name"));
        name.setText("Ann");
        assertEquals("Ann", Flow.prefs().getString("player_name"));
        // A play after the change records the new name with the play number appended. Group 4 has
        // no earlier play in this test, so that number is 1.
        assertEquals("Ann-1", Flow.prefs().getString("name-4-" + Flow.play(4, 2).sn_pos));

        // The Up item is handled and closes settings.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }
}
