/*
 * Stand-in for the ad network's full-screen ad (an ad service, not rebuilt; obfuscated member
 * names): no ad ever loads, so a() is always false and nothing is ever shown or closed.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: with no ad loaded there is nothing to show */
    public void b() {
    }

    /** setAdListener: no ad is ever closed, so the listener is never called */
    public void a(AdListener listener) {
    }

    /** loadAd */
    public void a(AdRequest request) {
    }
}
