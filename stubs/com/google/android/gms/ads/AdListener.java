/*
 * Stand-in for the ad network's listener (an ad service, not rebuilt; obfuscated member name):
 * c() is the call made when a shown ad is closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** onAdClosed */
    public void c() {
    }
}
