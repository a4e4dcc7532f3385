/*
 * Stand-in for the support library's activity delegate (obfuscated name, no served package has
 * it): a(Toolbar) makes the toolbar the activity's action bar, a() returns that action bar.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class d {
    private final Activity activity;

    d(Activity activity) {
        this.activity = activity;
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** getSupportActionBar; null while the activity has no action bar */
    public a a() {
        return activity.getActionBar() == null ? null : new a(activity.getActionBar());
    }
}
