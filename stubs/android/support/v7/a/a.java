/*
 * Stand-in for the support library's ActionBar (obfuscated name, no served package has it):
 * hands each call on to the framework's android.app.ActionBar.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayOptions */
    public void a(int options) {
        bar.setDisplayOptions(options);
    }

    /** setHomeAsUpIndicator */
    public void a(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setCustomView */
    public void a(View view) {
        bar.setCustomView(view);
    }

    /** setDisplayShowCustomEnabled */
    public void b(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    /** show */
    public void b() {
        bar.show();
    }

    /** hide */
    public void c() {
        bar.hide();
    }
}
