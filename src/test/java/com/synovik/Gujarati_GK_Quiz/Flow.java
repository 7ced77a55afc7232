/*
 * Test helper that walks through the app's screens. open builds an activity from an intent through
 * create, start and resume. next opens the activity a screen last asked to start, and click taps a
 * view first and then does the same. play stores a group and runs Score, which records the play in
 * the shared preferences.
 */
package com.synovik.Gujarati_GK_Quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Moves through the app as a user does: opens the activity an intent names, clicks a view and
 * opens what that click started.
 */
final class Flow {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent has to name an explicit
            // activity. The caller's T decides the cast.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is opened
        // only once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static <T extends Activity> T click(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    static TinyDB prefs() {
        return new TinyDB(RuntimeEnvironment.getApplication());
    }

    /** A finished quiz of the group, recorded by Score as the app records it. */
    static Score play(int group, int score) {
        prefs().putInt("sel_group", group);
        return open(new Intent(RuntimeEnvironment.getApplication(), Score.class).putExtra("score", score));
    }
}
