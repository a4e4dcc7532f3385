/*
 * Stand-in for the ad network's full-screen ad (an ad service, not rebuilt; obfuscated member
 * names): no ad ever loads, so a() is always false and nothing is ever shown or closed.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener listener;

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: with no ad loaded there is nothing to show */
    public void b() {
    }

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(AdRequest request) {
    }
}
