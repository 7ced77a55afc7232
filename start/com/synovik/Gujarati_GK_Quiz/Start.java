/*
 * Boots the app as the launcher would, waits for the splash timer and prints the tree of views on
 * the screen that follows. The launch intent comes from the package manager, so whichever activity
 * the manifest marks as launcher starts first. Flow.next then opens whatever that activity
 * started.
 */
package com.synovik.Gujarati_GK_Quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the launcher does: the manifest's launcher activity, whose
 * splash timer opens main_screen, then prints what main_screen shows. It opens activities with the
 * tests' Flow. Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Flow.open(launch);
        System.out.println("Started " + launcher.getLocalClassName() + "; waiting for its timer");
        // The wait is longer than the two-second timer, so the idle call below runs the switch to
        // the next screen.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Activity next = Flow.next(launcher);
        System.out.println(next.getLocalClassName() + " shows:");
        print(next.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Views with their own id print their id name, class and any text. The content frame
        // itself is skipped.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " ("
                    + view.getClass().getSimpleName() + ")" + text);
        } else if (!(view instanceof ViewGroup)) {
            System.out.println("  " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
