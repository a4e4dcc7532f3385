/*
 * Stand-in for the support library's compat activity (obfuscated name, no served package has
 * it): a plain framework Activity with the support calls a(Toolbar), f() and i().
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class e extends Activity {
    private d delegate;

    /** getDelegate */
    public d i() {
        if (delegate == null) {
            delegate = new d(this);
        }
        return delegate;
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        i().a(toolbar);
    }

    /** getSupportActionBar */
    public a f() {
        return i().a();
    }
}
