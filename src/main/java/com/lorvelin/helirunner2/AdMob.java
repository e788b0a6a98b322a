/*
 * Wraps a single interstitial ad for the Android activity and offers it through AdServiceAndroid.
 * The constructor takes the ad unit id from a string resource, attaches a listener and starts the
 * first load. After each close, the listener requests the next ad, so an ad is normally either
 * being fetched or ready. showInterstitial and showMessage post their work to the activity's UI
 * thread, so code running on the game thread can call them directly.
 */
package com.lorvelin.helirunner2;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvelin.helirunner2.listeners.AdServiceAndroid;

/**
 * Реализует сервис показа рекламы. Только для InterstitialAd
 */
public class AdMob implements AdServiceAndroid {

    /**
     * Device identifier added to every request, so that this device is served test ads.
     */
    private static final String MY_TEST_PHONE_ANDROID = "DCF2259CCF755E9F954F18FBE2FE8E3A";

    private AndroidLauncher androidLauncher;
    private InterstitialAd interstitialAd;

    public AdMob(AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;

        interstitialAd = new InterstitialAd(this.androidLauncher);
        interstitialAd.setAdUnitId(this.androidLauncher.getString(R.string.adMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("interstitialAd_Loaded");
            }
            @Override
            public void onAdClosed() {
                // Loading again on close means the next showInterstitial call can find a ready ad
                // instead of having to start a load.
                loadIntersitialAd();
            }
        });
        loadIntersitialAd();
    }

    private void loadIntersitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(MY_TEST_PHONE_ANDROID)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean isInterstitialLoaded() {
        return interstitialAd.isLoaded();
    }

    @Override
    public void showInterstitial() {
        androidLauncher.runOnUiThread(new Runnable() {
            public void run() {
                // When no ad is ready, this call shows nothing and only starts a load, so a later
                // call may succeed.
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    System.out.println("InterstitialAD not ready!");
                    loadIntersitialAd();
                }
            }
        });
    }

    @Override
    public void showMessage(final String msg) {
        androidLauncher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(androidLauncher.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
