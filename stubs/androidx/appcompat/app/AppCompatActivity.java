// Stand-in for androidx.appcompat's AppCompatActivity, which the registries here do not serve.
// It is the framework Activity, with the support action bar handed on to the framework's.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Returns the framework ActionBar, not AppCompat's ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
