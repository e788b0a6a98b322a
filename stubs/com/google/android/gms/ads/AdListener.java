/*
 * Stand-in for Google's mobile ads SDK, which is not served here: only the members that AdMob
 * calls. A listener of an interstitial's load and close.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
