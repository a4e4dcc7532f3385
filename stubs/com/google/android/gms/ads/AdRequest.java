/*
 * Stand-in for the ad network's ad request (an ad service, not rebuilt): no ad is ever fetched
 * with it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
