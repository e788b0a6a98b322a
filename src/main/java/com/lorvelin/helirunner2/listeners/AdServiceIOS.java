/*
 * Platform hooks to check for and show an interstitial ad.
 */
package com.lorvelin.helirunner2.listeners;

public interface AdServiceIOS {
    public boolean isInterstitialLoaded();
    public void showInterstitial();
}
