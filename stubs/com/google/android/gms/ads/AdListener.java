/*
 * Stand-in for the ad network's listener (an ad service, not rebuilt): onAdClosed() is the call
 * made when a shown ad is closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
