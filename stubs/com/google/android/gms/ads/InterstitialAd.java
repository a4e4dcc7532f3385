/*
 * Stand-in for the ad network's full-screen ad (an ad service, not rebuilt): no ad ever loads, so
 * isLoaded() is always false and nothing is ever shown or closed.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    /** With no ad loaded there is nothing to show. */
    public void show() {
    }

    /** No ad is ever closed, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }
}
