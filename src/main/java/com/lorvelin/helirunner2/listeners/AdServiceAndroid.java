/*
 * Platform hooks to check for and show interstitial ads, and to show messages.
 */
package com.lorvelin.helirunner2.listeners;

public interface AdServiceAndroid {
    public boolean isInterstitialLoaded();
    public void showInterstitial();
    public void showMessage(String message);
}
