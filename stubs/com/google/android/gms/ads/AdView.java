/*
 * Stand-in for the ad network's banner view (an ad service, not rebuilt): an empty frame in which
 * no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for an ad; none ever arrives, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
